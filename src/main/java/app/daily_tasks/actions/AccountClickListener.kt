/*
 * Routes a tap on the account screen to one behaviour, chosen by the action code given at
 * construction, so one listener class serves every button. Code 0 asks to confirm sign-out, 1
 * opens the auto-backup choice when signed in, 2 and 3 open the backup-options sheet for backup or
 * restore, 4 pops the back stack, and any other code starts sign-in. Dialog results come back
 * through ActionCallback and AccountResultHandler with their own action codes.
 */
package app.daily_tasks.actions

import app.daily_tasks.R
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.navigation.fragment.findNavController
import app.daily_tasks.ui.fragments.AccountFragment
import app.dialogs.ChoiceDialog
import app.dialogs.ConfirmDialog

class AccountClickListener(
    val fragment: AccountFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.sign_out)
                val message = SpannedString.valueOf(fragment.getString(R.string.sign_out_message))
                val confirmText = fragment.getString(R.string.sign_out)
                // The sign-out step is left to the dialog's callback, ActionCallback with action
                // 0.
                ConfirmDialog(
                    context,
                    title,
                    message,
                    confirmText,
                    callback = ActionCallback(fragment, 0)
                ).show()
            }
            1 -> {
                if (fragment.account != null) {
                    val context = fragment.requireContext()
                    val title = fragment.getString(R.string.auto_backup_title)
                    val options = listOf(
                        fragment.getString(R.string.auto_backup_daily),
                        fragment.getString(R.string.auto_backup_weekly),
                        fragment.getString(R.string.auto_backup_never)
                    )
                    // Unknown or missing modes preselect the middle option
                    val selected = when (fragment.autoBackupMode) {
                        1 -> 1
                        3 -> 3
                        else -> 2
                    }
                    // AccountResultHandler action 1 receives the chosen value as an Int and maps
                    // it with the same 1, 3, else-2 rule as the preselection.
                    ChoiceDialog(
                        context,
                        title,
                        options,
                        selected,
                        null,
                        onDismiss = AccountResultHandler(fragment, 1)
                    ).show()
                } else {
                    // With no account the choice dialog is not shown; a snackbar asks the user to
                    // sign in first.
                    fragment.showSnackbar(R.string.sign_in_first)
                }
            }
            2 -> {
                val navController = fragment.findNavController()
                // Navigating only while the account screen is current keeps a late or repeated tap
                // from calling an action defined only from accountFragment, which the navigation
                // library rejects with an exception.
                if (navController.currentBackStackEntry?.destination?.id == R.id.accountFragment) {
                    val bundle = Bundle()
                    // False opens the sheet for a backup; case 3 is identical but passes true for
                    // a restore.
                    bundle.putBoolean("isRestore", false)
                    navController.navigate(R.id.action_accountFragment_to_backupOptionsBottomSheet, bundle)
                }
            }
            3 -> {
                val navController = fragment.findNavController()
                if (navController.currentBackStackEntry?.destination?.id == R.id.accountFragment) {
                    val bundle = Bundle()
                    bundle.putBoolean("isRestore", true)
                    navController.navigate(R.id.action_accountFragment_to_backupOptionsBottomSheet, bundle)
                }
            }
            4 -> fragment.findNavController().popBackStack()
            else -> fragment.startSignIn()
        }
    }
}
