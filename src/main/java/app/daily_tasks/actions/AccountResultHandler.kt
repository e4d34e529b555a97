/*
 * Handles the results of account-screen work, picked by the action code given at construction.
 * With action 0 the value is a BackupState: each success logs analytics when available, hides its
 * progress dialog and tells the user, and each failure hides the dialog and either launches the
 * permission flow, offers a retry or shows an error, reporting any non-IOException. With any other
 * action the value is the Int chosen in the auto-backup dialog, which is saved and synced only
 * when it differs from the current mode.
 */
package app.daily_tasks.actions

import app.daily_tasks.R
import android.os.Bundle
import android.text.SpannedString
import androidx.lifecycle.viewModelScope
import app.background.BackupFailed
import app.background.BackupState
import app.background.BackupSuccess
import app.background.RestoreFailed
import app.background.RestoreSuccess
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.AccountFragment.Companion.updateLastBackupText
import app.background.error
import app.dialogs.ConfirmDialog
import app.errors.ErrorReporter
import app.sync.PrefsSyncCoroutine
import app.util2.applyRestoredBackup
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import java.io.IOException
import kotlinx.coroutines.launch

class AccountResultHandler(
    val fragment: AccountFragment,
    val action: Int
) : (Any?) -> Unit {

    // Action 0 handles a backup/restore result, any other action a chosen auto-backup option
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The cast throws ClassCastException if action 0 is given anything other than a
                // BackupState.
                val state = value as BackupState
                when (state) {
                    is BackupSuccess -> {
                        // Analytics is optional: a host that is not MainActivity, or a null
                        // firebaseAnalytics, skips only the logging.
                        val activity = fragment.activity as? MainActivity
                        if (activity != null) {
                            val analytics = activity.firebaseAnalytics
                            if (analytics != null) {
                                val bundle = Bundle()
                                bundle.putString("type", "manual")
                                bundle.putString("megabytes", state.megabytes.toString())
                                analytics.logEvent("drive_backup", bundle)
                            }
                        }
                        fragment.progressDialog.hide()
                        val viewModel = fragment.viewModel
                        val time = state.time
                        // Stores the backup time under last_drive_backup, then shows that same
                        // value in the label.
                        viewModel.prefs.editor.putLong("last_drive_backup", time).apply()
                        fragment.updateLastBackupText(time)
                        fragment.showSnackbar(R.string.backup_done)
                    }
                    is BackupFailed -> {
                        fragment.progressDialog.hide()
                        val error = state.error
                        // An auth error the user can resolve launches its intent through
                        // permissionLauncher instead of showing a snackbar.
                        if (error is UserRecoverableAuthIOException) {
                            fragment.permissionLauncher.launch(error.intent)
                        } else {
                            // An IOException asks the user to check the connection, anything else
                            // reports a generic failure; both snackbars carry ActionCallback
                            // action 2.
                            val messageId = if (error !is IOException) R.string.backup_failed else R.string.check_connection
                            fragment.showSnackbarWithAction(messageId, ActionCallback(fragment, 2))
                        }
                        // Only non-IO errors reach ErrorReporter; UserRecoverableAuthIOException
                        // is an IOException subclass, so the permission case is not reported
                        // either.
                        if (error !is IOException) {
                            ErrorReporter.getInstance().report(error)
                        }
                    }
                    is RestoreSuccess -> {
                        val activity = fragment.activity as? MainActivity
                        if (activity != null) {
                            val analytics = activity.firebaseAnalytics
                            if (analytics != null) {
                                val bundle = Bundle()
                                bundle.putString("megabytes", state.megabytes.toString())
                                analytics.logEvent("drive_restore", bundle)
                            }
                        }
                        // The restored backup is applied before the progress dialog is hidden and
                        // the success message appears.
                        applyRestoredBackup(fragment.requireContext())
                        fragment.restoreProgressDialog.hide()
                        fragment.showSnackbar(R.string.restore_done)
                    }
                    is RestoreFailed -> {
                        fragment.restoreProgressDialog.hide()
                        val error = state.error
                        if (error is UserRecoverableAuthIOException) {
                            fragment.permissionLauncher.launch(error.intent)
                        } else if (error is IOException) {
                            fragment.showSnackbarWithAction(R.string.check_connection, ActionCallback(fragment, 3))
                        } else {
                            val context = fragment.requireContext()
                            val title = fragment.getString(R.string.restore_failed_title)
                            val message = SpannedString.valueOf(fragment.getString(R.string.restore_failed_body))
                            val confirmText = fragment.getString(R.string.restore_failed_ok)
                            ConfirmDialog(
                                context,
                                title,
                                message,
                                confirmText,
                                callback = ActionCallback(fragment, 4)
                            ).show()
                        }
                        if (error !is IOException) {
                            ErrorReporter.getInstance().report(error)
                        }
                    }
                }
            }
            else -> {
                // The cast throws if the value is not an Int; 1 and 3 pass through and anything
                // else becomes 2, so a choice of 0 stores mode 2.
                val choice = value as Int
                val mode = when (choice) {
                    1 -> 1
                    3 -> 3
                    else -> 2
                }
                val current = fragment.autoBackupMode
                // Choosing the current mode changes nothing, while a null current mode always
                // counts as a change, so a first choice is saved.
                if (current == null || current != mode) {
                    val viewModel = fragment.viewModel
                    viewModel.prefs.setInt(mode, "auto_backup")
                    // The sync runs in viewModelScope, so it outlives the fragment's view but ends
                    // when the view model is cleared.
                    viewModel.viewModelScope.launch(block = PrefsSyncCoroutine(viewModel, null))
                    fragment.autoBackupMode = mode
                    fragment.updateBackupModeLabel()
                }
            }
        }
    }
}
