/*
 * Continues the Drive backup chain as success listeners on Play Services tasks, and also decrypts,
 * validates and installs a restored database. Each kind handles one task result. 0 trims old
 * backups. 5 and any unlisted kind look up the backup folder. 4 creates the folder or uploads. 1
 * uploads into a new folder. 2 ends a successful backup. 3 performs the restore. Every branch ends
 * in a new task with its own listeners, or in a finishBackup or finishRestore call.
 */
package app.background

import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import javax.crypto.Cipher
import kotlin.math.max

// One step of the backup or restore chain, chosen by kind
class BackupStep(private val manager: BackupManager, private val kind: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val filesList = p1 as List<*>
                val backupNum = manager.context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("max_backup_files", 2)
                // With the default 2 this picks backupCounts[1], which is 5. A stored 0 or 6 is
                // out of range and also falls back to 5.
                val backupCount = if (backupNum - 1 in BackupManager.backupCounts.indices) BackupManager.backupCounts[backupNum - 1] else BackupManager.backupCounts[1]
                // Oldest backups beyond the limit, leaving room for the new one
                val toDelete = filesList.subList(0, max(0, filesList.size + 1 - backupCount))
                if (toDelete.isNotEmpty()) {
                    val driveHelper = manager.helper!!
                    val source = TaskCompletionSource<Any?>()
                    driveHelper.executor.execute(DeleteFilesTask(source, driveHelper, toDelete, 0))
                    // After the deletion, kind 5 reaches the else branch and looks up the folder.
                    // This is the same step taken directly when nothing needs deleting.
                    source.task.addOnSuccessListener(BackupStep(manager, 5)).addOnFailureListener(FailureHandler(manager, 0))
                }
                
                else manager.findBackupFolder()
                
                return Unit
            }
            
            1 -> {
                // p1 is the id of the folder just created. A null id throws at !! and is reported
                // through finishBackup, like an encryption or upload-start failure.
                val folderId = p1 as String?
                try {
                    manager.runCipher(Cipher.ENCRYPT_MODE)
                    manager.uploadBackup(File(manager.context.filesDir, "daily_tasks_encrypted"), folderId!!)
                } catch (e: Throwable) { manager.finishBackup(e) }
                return Unit
            }
            
            2 -> {
                val path = p1 as String?
                manager.finishBackup(null)
                return Unit
            }
            
            3 -> {
                try {
                    // The database is overwritten only after the decrypted file passes the
                    // integrity and table check, so a file that fails the check leaves the
                    // existing database untouched.
                    manager.runCipher(Cipher.DECRYPT_MODE)
                    if (manager.isValidDatabase()) {
                        manager.openInput("daily_tasks_decrypted").use { input ->
                            manager.openOutput("daily_tasks").use { output ->
                                val buffer = ByteArray(8192)
                                var read = input.read(buffer)
                                while (read > 0) {
                                    output.write(buffer, 0, read)
                                    read = input.read(buffer)
                                }
                            }
                        }
                        manager.finishRestore(null)
                    } else manager.finishRestore(Throwable())
                } catch (e: Throwable) { manager.finishRestore(e) }
                return Unit
            }
            
            4 -> {
                val folderId = p1 as String?
                if (folderId == null) {
                    val driveHelper = manager.helper!!
                    val source = TaskCompletionSource<Any?>()
                    driveHelper.executor.execute(DriveTask(source, driveHelper, 2))
                    source.task.addOnSuccessListener(BackupStep(manager, 1)).addOnFailureListener(FailureHandler(manager, 1))
                }
                
                else {
                    try {
                        manager.runCipher(Cipher.ENCRYPT_MODE)
                        manager.uploadBackup(File(manager.context.filesDir, "daily_tasks_encrypted"), folderId)
                    } catch (e: Throwable) { manager.finishBackup(e) }
                }
                return Unit
            }
            
            else -> {
                manager.findBackupFolder()
                return Unit
            }
        }
    }
}
