/*
 * Finishes a restore: hides the progress dialog, then shows a success snackbar, or on failure a
 * one-button error dialog whose callback is FragmentActionCallback in mode 8.
 */
package app.daily_tasks.actions

import android.text.SpannedString
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.AccountFragment
import app.dialogs.ConfirmDialog

fun AccountDialogAction(fragment: AccountFragment, result: Boolean) {
    fragment.progressDialog().hide()

    if (result) {
        fragment.showSnackbar(R.string.restore_logic_complete)
    } else {
        val dialog = ConfirmDialog(fragment.requireContext(), fragment.getString(R.string.restore_logic_error_title),
            SpannedString.valueOf(fragment.getString(R.string.restore_logic_error_body)), fragment.getString(R.string.feedback_dialog_got_it_button),
            FragmentActionCallback(fragment, 8))
        dialog.show()
    }
}
