/*
 * Sends one sync request on the sheet view model's channel: SyncRestore when the options view
 * model is in restore mode, otherwise SyncBackup.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.BackupOptionsBottomSheet
import app.sync.SyncBackup
import app.sync.SyncRestore

class BackupOptionsStateSync(private val sheet: BackupOptionsBottomSheet) {
    suspend fun run() {
        sheet.viewModel.channel.send(
            if (sheet.optionsViewModel.isRestore) {
                SyncRestore
            } else {
                SyncBackup
            }
        )
    }
}
