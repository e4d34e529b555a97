package app.daily_tasks.copy

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.daily_tasks.databinding.AbstractFormBinding
import app.daily_tasks.databinding.RepeatFormBindingBase
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.daily_tasks.databinding.EditorBinding
import app.daily_tasks.util2.AppUtils

/**
 * target must match kind: 0 NewTaskBottomSheet, 1 AbstractFormBinding, 2 RepeatFormBindingBase,
 * otherwise EditorBinding; a mismatch throws ClassCastException. The kinds whose screens are not
 * in the build yet wait in src/pending/java (same path).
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
        // Only IME_ACTION_DONE is consumed; other actions return false so default handling still
        // applies.
        0 -> if (i == EditorInfo.IME_ACTION_DONE) {
            with(target as NewTaskBottomSheet) {
                // Submit runs before deleteTaskData; with no content, dismiss() runs instead.
                if (hasContent()) {
                    submitTask(); deleteTaskData()
                } else dismiss()
            }
            true
        } else false

        1 -> if (i == EditorInfo.IME_ACTION_DONE) {
            with(target as AbstractFormBinding) {
                inputLayout.editText?.clearFocus()
                inputLayout.editText?.let { AppUtils.hideKeyboard(it) }
            }
            true
        } else false

        2 -> if (i == EditorInfo.IME_ACTION_DONE) {
            with(target as RepeatFormBindingBase) {
                edtEvery.clearFocus()
                AppUtils.hideKeyboard(edtEvery)
            }
            true
        } else false

        // The task sheet's editor row's title field
        else -> if (i == EditorInfo.IME_ACTION_DONE) {
            with(target as EditorBinding) {
                edtTitle.clearFocus()
                AppUtils.hideKeyboard(edtTitle)
            }
            true
        } else false
    }
}
