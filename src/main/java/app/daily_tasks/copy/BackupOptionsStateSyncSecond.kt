/*
 * Sends SyncRestoreAlt when the sheet's options view model is in restore mode, else SyncBackupAlt,
 * on the sheet view model's channel; send suspends until accepted.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.BackupOptionsBottomSheet
import app.sync.SyncBackupAlt
import app.sync.SyncRestoreAlt

class BackupOptionsStateSyncSecond(private val sheet: BackupOptionsBottomSheet) {
    suspend fun run() {
        sheet.viewModel.channel.send(
            if (sheet.optionsViewModel.isRestore) {
                SyncRestoreAlt
            } else {
                SyncBackupAlt
            }
        )
    }
}
