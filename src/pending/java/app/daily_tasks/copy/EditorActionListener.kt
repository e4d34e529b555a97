// Modes of app.daily_tasks.copy.EditorActionListener left out of the build; the class with mode 2 (routines search)
// is in src/main/java (same path). Move a mode's branch there (with its imports) once its screen compiles.

package app.daily_tasks.copy

// Modes of EditorActionListener left out of the build; the class is in src/main/java (same path). Move a
// mode's branch there (with the imports it needs) once its screen compiles.

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.daily_tasks.databinding.FragmentCardBaseBinding
import app.daily_tasks.databinding.ListScreenBinding
import app.daily_tasks.ui.MyEditText
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import app.daily_tasks.ui.fragments.ExplorerFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.ui.holders.ImageToggleViewHolder
import app.util.AppUtils

/**
 * mode selects the types that owner and viewHolder are cast to. A mismatched pairing throws
 * ClassCastException on the first matching IME action.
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
            0 -> {
                // 6: IME "done" action
                if (actionId != 6) {
                    return false
                }
                val stepSheet = owner as StepBottomSheet
                // In add mode, "done" saves only when something changed. In edit mode it only
                // drops focus and hides the keyboard, and saves nothing.
                if (stepSheet.isAddMode()) {
                    if (stepSheet.hasChanges()) {
                        stepSheet.saveStep()
                    } else {
                        stepSheet.Z()
                    }
                } else {
                    val holder = viewHolder as FragmentCardBaseBinding
                    holder.edtTitle.clearFocus()
                    AppUtils.hideKeyboard(holder.edtTitle)
                }
                true
            }

            // Modes 1 to 4 handle search the same way and differ only in the fragment that
            // receives the query.
            1 -> {
                // 3: IME "search" action
                if (actionId != 3) {
                    return false
                }
                val inputField = viewHolder as MyEditText
                val text = inputField.text
                val fragment = owner as ExplorerFragment
                fragment.setSearchQuery(text)
                AppUtils.hideKeyboard(inputField)
                true
            }

            3 -> {
                if (actionId != 3) {
                    return false
                }
                val inputField = viewHolder as MyEditText
                val text = inputField.text
                val fragment = owner as SpaceFragment
                fragment.setSearchQuery(text)
                AppUtils.hideKeyboard(inputField)
                true
            }

            else -> false
        }
    }
}
