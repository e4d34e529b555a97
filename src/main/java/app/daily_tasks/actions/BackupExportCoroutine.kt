/*
 * Exports the local backup to a user-picked document: the backup file is transformed, the
 * encrypted file is copied into the document, and createLocalBackup gets whether it worked;
 * BackupExportCoroutine carries that result to LocalBackupAction.
 */
package app.daily_tasks.actions

import android.net.Uri
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.AccountFragment.Companion.transformBackupFile
import kotlinx.coroutines.CoroutineScope
import java.io.OutputStream
import app.util.ErrorReporter

internal suspend fun exportBackup(fragment: AccountFragment, uri: Uri) {
    // Declared before the try so the catch block can still close it.
    var outputStream: OutputStream? = null
    try {
        // A null stream counts as a failed export, and no backup file is touched.
        outputStream = fragment.requireContext().contentResolver.openOutputStream(uri) ?: run {
            fragment.createLocalBackup(false)
            return
        }

        fragment.transformBackupFile(1)

        val inputStream = fragment.fileInput("daily_tasks_encrypted")
        AccountFragment.copyStream(inputStream, outputStream)

        fragment.createLocalBackup(true)
    } catch (t: Throwable) {
        // runCatching keeps a failing close from skipping the two reports below.
        runCatching { outputStream?.close() }
        fragment.createLocalBackup(false)
        ErrorReporter.getInstance().report(t)
    }
}

/** The end of a local export, on the main thread: LocalBackupAction with whether it worked. */
class BackupExportCoroutine(private val fragment: AccountFragment, private val result: Boolean, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LocalBackupAction(fragment, result)
}
