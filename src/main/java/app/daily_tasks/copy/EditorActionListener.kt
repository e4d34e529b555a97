package app.daily_tasks.copy

import android.view.KeyEvent
import android.widget.TextView
import app.daily_tasks.ui.MyEditText
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.util.AppUtils
import android.text.Editable
import android.view.View
import app.daily_tasks.databinding.InputRowBindingBase
import app.ui.holders.ImageToggleViewHolder

/**
 * mode selects the types that owner and viewHolder are cast to. A mismatched pairing throws
 * ClassCastException on the first matching IME action. The modes whose screens are not in the build
 * yet wait in src/pending/java (same path); the else branch is the task sheet's step entry row (mode 5).
 */
class EditorActionListener(
    private val mode: Int,
    private val owner: Any,
    private val viewHolder: Any
) : TextView.OnEditorActionListener {

    /**
     * Returning false leaves unhandled IME actions to default handling; true consumes the event.
     */
    override fun onEditorAction(
        editText: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return when (mode) {
            2 -> {
                if (actionId != 3) {
                    return false
                }
                val inputField = viewHolder as MyEditText
                val text = inputField.text
                val fragment = owner as RoutinesFragment
                fragment.applySearchQuery(text)
                AppUtils.hideKeyboard(inputField)
                true
            }

            4 -> {
                if (actionId != 3) {
                    return false
                }
                val inputField = viewHolder as MyEditText
                val text = inputField.text
                val fragment = owner as StepsFragment
                fragment.applySearchQuery(text)
                AppUtils.hideKeyboard(inputField)
                true
            }

            else -> {
                // Unlike modes 1 to 4, this row reacts to "done", not "search".
                if (actionId != 6) {
                    return false
                }
                val binding = owner as InputRowBindingBase
                val text = binding.edtStep.text
                val holder = viewHolder as ImageToggleViewHolder
                val inputField = binding.edtStep

                // An empty entry outside the indexes 1..3 just closes the input row
                if ((text == null || text.isBlank()) &&
                    holder.stepIndex !in 1..3
                ) {
                    binding.iconView1.visibility = View.INVISIBLE
                    binding.iconView2.visibility = View.INVISIBLE
                    inputField.setText(null as Editable?)
                    inputField.clearFocus()
                    AppUtils.hideKeyboard(inputField)
                } else {
                    // The trimmed text may be null. Entries at indexes 1..3 are submitted even
                    // when blank.
                    holder.onActionListener.onSubmit(
                        AppUtils.getTrimmedTextOrNull(inputField),
                        ImageToggleViewHolder.STEP_ICONS[holder.stepIndex],
                        holder.currentSelection()
                    )
                }
                true
            }
        }
    }
}
