package app.daily_tasks.actions

import android.net.Uri
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.AccountFragment.Companion.hasValidDatabase
import app.daily_tasks.ui.fragments.AccountFragment.Companion.transformBackupFile
import app.util2.applyRestoredBackup
import kotlinx.coroutines.CoroutineScope
import app.util.ErrorReporter

internal suspend fun importBackup(fragment: AccountFragment, uri: Uri) {
    try {
        // If the document cannot be opened, restore is reported as failed before any local backup
        // file is written.
        val inputStream = fragment.requireContext().contentResolver.openInputStream(uri) ?: run {
            fragment.restoreLocalBackup(false)
            return
        }

        val outputStream = fragment.fileOutput("daily_tasks_encrypted")
        AccountFragment.copyStream(inputStream, outputStream)

        // Runs before the read of "daily_tasks_decrypted" below, so the restore copies the output
        // of this transform.
        fragment.transformBackupFile(2)

        // Only restore when the transformed backup turned out valid
        if (!fragment.hasValidDatabase()) {
            fragment.restoreLocalBackup(false)
            return
        }

        val decryptedInput = fragment.fileInput("daily_tasks_decrypted")
        val backupOutput = fragment.fileOutput("daily_tasks")
        AccountFragment.copyStream(decryptedInput, backupOutput)

        fragment.restoreLocalBackup(true)
    } catch (t: Throwable) {
        // Any failure, including in the transform or the copies, reports false first and is then
        // sent to the error reporter.
        fragment.restoreLocalBackup(false)
        ErrorReporter.getInstance().report(t)
    }
}

/**
 * A local import: [run] imports the document [arg] (a Uri); as a coroutine block, the end of it on the main thread with
 * whether it worked ([arg] a Boolean): the restored database is opened anew, then AccountDialogAction tells.
 */
class BackupImportCoroutine(private val fragment: AccountFragment, private val arg: Any?, completion: Any? = null) :
    suspend (CoroutineScope) -> Unit {
    suspend fun run() = importBackup(fragment, arg as Uri)

    override suspend fun invoke(scope: CoroutineScope) {
        AccountDialogAction(fragment, arg as Boolean)
        if (arg) applyRestoredBackup(fragment.requireContext())
    }
}
