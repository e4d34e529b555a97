package app.daily_tasks.copy

import android.view.KeyEvent
import android.widget.TextView
import app.daily_tasks.ui.MyEditText
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.util.AppUtils

/**
 * mode selects the types that owner and viewHolder are cast to. A mismatched pairing throws
 * ClassCastException on the first matching IME action. The modes whose screens are not in the build
 * yet wait in src/pending/java (same path).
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

            else -> false
        }
    }
}
