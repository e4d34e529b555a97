/*
 * Finishes a local backup and hides the progress dialog first. On success it stores the current
 * time in epoch milliseconds under last_local_backup, shows it as the last backup time and
 * confirms. On failure it offers FragmentActionCallback in mode 7.
 */
package app.daily_tasks.actions

import app.daily_tasks.R
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.AccountFragment.Companion.updateLastBackupText
import java.time.LocalDateTime
import java.time.ZoneId

fun LocalBackupAction(fragment: AccountFragment, result: Boolean) {
    fragment.progressDialog().hide()

    if (result) {
        val time = LocalDateTime.now()
        val now = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        fragment.viewModel.prefs.editor
            .putLong("last_local_backup", now)
            .apply()
        fragment.updateLastBackupText(lastLocalBackup = now)
        fragment.showSnackbar(R.string.logic_account_backup_success)
    } else {
        fragment.showSnackbarWithAction(R.string.logic_account_backup_error, FragmentActionCallback(fragment, 7))
    }
}
