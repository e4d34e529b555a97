package app.daily_tasks.actions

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

    /**
     * Action 0 opens a confirm dialog, 1 the auto-backup choice, 2 and 3 the same destination with
     * isRestore false or true, 4 goes back, and any other value starts sign-in.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val context = fragment.requireContext()
                val title = fragment.getString(2131886573)
                val message = SpannedString.valueOf(fragment.getString(2131886574))
                val confirmText = fragment.getString(2131886573)
                ConfirmDialog(
                    context,
                    title,
                    message,
                    confirmText,
                    callback = ActionCallback(fragment, 0)
                ).show()
            }
            1 -> {
                // The auto-backup choice needs an account; with none, only a snackbar is shown.
                if (fragment.account != null) {
                    val context = fragment.requireContext()
                    val title = fragment.getString(2131886145)
                    val options = listOf(
                        fragment.getString(2131886210),
                        fragment.getString(2131886614),
                        fragment.getString(2131886443)
                    )
                    // Unknown or missing modes preselect the middle option
                    val selected = when (fragment.autoBackupMode) {
                        1 -> 1
                        3 -> 3
                        else -> 2
                    }
                    ChoiceDialog(
                        context,
                        title,
                        options,
                        selected,
                        null,
                        onDismiss = AccountResultHandler(fragment, 1)
                    ).show()
                } else {
                    fragment.showSnackbar(2131886571)
                }
            }
            2 -> {
                val navController = fragment.findNavController()
                // Navigates only while still on the expected destination, so a second tap after
                // navigating does nothing.
                if (navController.currentBackStackEntry?.destination?.id == 2131296305) {
                    val bundle = Bundle()
                    bundle.putBoolean("isRestore", false)
                    navController.navigate(2131296309, bundle)
                }
            }
            3 -> {
                val navController = fragment.findNavController()
                if (navController.currentBackStackEntry?.destination?.id == 2131296305) {
                    val bundle = Bundle()
                    bundle.putBoolean("isRestore", true)
                    navController.navigate(2131296309, bundle)
                }
            }
            4 -> fragment.findNavController().popBackStack()
            else -> fragment.startSignIn()
        }
    }
}
