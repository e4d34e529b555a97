/*
 * Encrypts the app database for upload to Google Drive, and decrypts the encrypted temporary file
 * for a restore. It reports each outcome once through callback. initialize must run first to set
 * helper. Each Drive call then runs as a task on the helper's executor and completes a
 * TaskCompletionSource. That task's success listener is the next BackupStep and its failure
 * listener is a FailureHandler. The encrypted and decrypted files in filesDir are temporaries
 * shared with BackupStep, and finishBackup and finishRestore delete them.
 */
package app.background

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.daily_tasks.data.AppDatabase
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.roundToInt

class BackupManager(val context: Context, val callback: (BackupState) -> Unit) {
    /**
     * Read with !! by uploadBackup, findBackupFolder and BackupStep, so each of them throws
     * NullPointerException if initialize has not run.
     */
    var helper: DriveHelper? = null
    fun initialize(driveHelper: DriveHelper) {
        helper = driveHelper
        val source = TaskCompletionSource<Any?>()
        driveHelper.executor.execute(DriveTask(source, driveHelper, 0))
        source.task.addOnSuccessListener(BackupStep(this, 0)).addOnFailureListener(FailureHandler(this, 3))
    }
    
    fun uploadBackup(file: File, folderId: String) {
        val driveHelper = helper!!
        // The upload is named from today's date with an English month abbreviation, e.g. March 5
        // gives DailyTasksUntilMar5, so backups made on the same date share a name.
        val name = "DailyTasksUntil${LocalDate.now().format(DateTimeFormatter.ofPattern("MMMd", Locale.ENGLISH))}"
        val source = TaskCompletionSource<Any?>()
        driveHelper.executor.execute(UploadFileTask(source, name, folderId, file, driveHelper, 0))
        source.task.addOnSuccessListener(BackupStep(this, 2)).addOnFailureListener(FailureHandler(this, 2))
    }
    
    fun findBackupFolder() {
        val driveHelper = helper!!
        val source = TaskCompletionSource<Any?>()
        driveHelper.executor.execute(DriveTask(source, driveHelper, 1))
        source.task.addOnSuccessListener(BackupStep(this, 4)).addOnFailureListener(FailureHandler(this, 5))
    }
    
    // Encrypts the database into "daily_tasks_encrypted" or decrypts that file into "daily_tasks_decrypted"
    fun runCipher(mode: Int) {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(mode, SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES"), IvParameterSpec(ByteArray(16)))
        // Any mode other than ENCRYPT_MODE decrypts. Encrypting reads the live database, and
        // decrypting writes only to a separate temporary file.
        val input = when (mode) {
            Cipher.ENCRYPT_MODE -> openInput("daily_tasks")
            else -> CipherInputStream(openInput("daily_tasks_encrypted"), cipher)
        }
        val output = when (mode) {
            Cipher.ENCRYPT_MODE -> CipherOutputStream(openOutput("daily_tasks_encrypted"), cipher)
            else -> openOutput("daily_tasks_decrypted")
        }
        
        val buffer = ByteArray(8192)
        // The nested use blocks close output before input. Closing a CipherOutputStream writes the
        // final padded block, so the encrypted file is incomplete until that close.
        input.use {
            output.use {
                var read = input.read(buffer)
                while (read > 0) {
                    output.write(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
        }
    }
    
    fun isValidDatabase(): Boolean {
        val db = SQLiteDatabase.openDatabase(File(context.filesDir, "daily_tasks_decrypted").path, null, SQLiteDatabase.OPEN_READONLY)
        if (!db.isDatabaseIntegrityOk) {
            db.close()
            return false
        }
        
        val tables = mutableListOf<String>()
        // sqlite_master also names indexes, views and triggers. Extra entries are ignored, and
        // every AppDatabase.TABLE_NAMES entry must be present.
        val cursor = db.rawQuery("SELECT * FROM sqlite_master", null)
        if (cursor.moveToFirst()) {
            do {
                val index = cursor.getColumnIndex("name")
                if (index >= 0) tables.add(cursor.getString(index))
            } while (cursor.moveToNext())
        }
        cursor.close()
        db.close()
        return AppDatabase.TABLE_NAMES.all(tables::contains)
    }
    
    fun finishBackup(e: Throwable?) {
        val file = File(context.filesDir, "daily_tasks_encrypted")
        // The size is read before the delete below, in megabytes rounded to nearest, e.g.
        // 1,600,000 bytes is about 1.53 and reports 2, and under 524,288 bytes reports 0.
        val size = (file.length() / 1024f / 1024f).roundToInt()
        file.delete()
        File(context.filesDir, "daily_tasks_decrypted").delete()
        callback.invoke(if (e == null) BackupSucceeded(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), size) else BackupFailed(e))
    }
    
    fun finishRestore(e: Throwable?) {
        val file = File(context.filesDir, "daily_tasks_encrypted")
        val size = (file.length() / 1024f / 1024f).roundToInt()
        file.delete()
        File(context.filesDir, "daily_tasks_decrypted").delete()
        callback.invoke(if (e == null) RestoreSucceeded(size) else RestoreFailed(e))
    }
    
    /**
     * Only these three names are accepted, and any other name throws IllegalArgumentException.
     * daily_tasks reads the file returned by AppDatabase.checkpointed.
     */
    fun openInput(path: String) = when (path) {
        "daily_tasks" -> AppDatabase.checkpointed(context).inputStream()
        "daily_tasks_decrypted" -> context.openFileInput("daily_tasks_decrypted")
        "daily_tasks_encrypted" -> context.openFileInput("daily_tasks_encrypted")
        else -> throw IllegalArgumentException()
    }
    
    fun openOutput(path: String) = when (path) {
        "daily_tasks" -> AppDatabase.closeForRestore(context).outputStream()
        "daily_tasks_decrypted" -> context.openFileOutput("daily_tasks_decrypted", Context.MODE_PRIVATE)
        "daily_tasks_encrypted" -> context.openFileOutput("daily_tasks_encrypted", Context.MODE_PRIVATE)
        else -> throw IllegalArgumentException()
    }
    
    /**
     * BackupStep 0 indexes this with the max_backup_files preference minus one, and falls back to
     * 5 when that index is out of range.
     */
    companion object { val backupCounts = arrayOf(3, 5, 10, 25, 50) }
}
