/*
 * Asks the backups view model to restore one drive file by queuing a DriveFileRestore with the
 * entry's id on its events channel.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import kotlinx.coroutines.CoroutineScope
import D1.FileEntry
import app.sync.DriveFileRestore

/**
 * Sends a [DriveFileRestore] event for [entry] to the backups view model.
 */
class LoadBackupsCoroutine(
    private val sheet: BackupsBottomSheet,
    private val entry: FileEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = sheet.viewModel
        vm.events.send(DriveFileRestore(entry.id))
    }

    /**
     * invoke ignores its scope argument, so GlobalScope only fills the parameter.
     */
    suspend fun run() = invoke(kotlinx.coroutines.GlobalScope)
}
