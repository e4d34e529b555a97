package app.daily_tasks.copy

// Kinds of ImeDoneListener left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports it needs) once its screen compiles.

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.daily_tasks.databinding.AbstractFormBinding
import app.daily_tasks.databinding.EditorBinding
import app.daily_tasks.databinding.RepeatFormBindingBase
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.daily_tasks.util2.AppUtils

/**
 * target must match kind: 0 NewTaskBottomSheet, 1 AbstractFormBinding, 2 RepeatFormBindingBase,
 * otherwise EditorBinding; a mismatch throws ClassCastException.
 */
class ImeDoneListener(
    val target: Any,
    val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        textView: TextView?,
        i: Int,
        keyEvent: KeyEvent?
    ): Boolean = when (kind) {
        else -> if (i == EditorInfo.IME_ACTION_DONE) {
            with(target as EditorBinding) {
                edtTitle.clearFocus()
                AppUtils.hideKeyboard(edtTitle)
            }
            true
        } else false
    }
}
