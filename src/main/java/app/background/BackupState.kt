package app.background

/** What a Drive backup or restore ended with, handed to BackupManager's callback. */
abstract class BackupState

/** A backup uploaded at [timestamp] (epoch ms), [megabytes] large. */
data class BackupSucceeded(val timestamp: Long, val megabytes: Int) : BackupState() {
    val time: Long get() = timestamp
}

/** A backup downloaded, checked and copied over the database. */
data class RestoreSucceeded(val megabytes: Int) : BackupState()

typealias BackupSuccess = BackupSucceeded
typealias RestoreSuccess = RestoreSucceeded

val BackupFailed.error: Throwable get() = e
val RestoreFailed.error: Throwable get() = e
