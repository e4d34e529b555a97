/*
 * Backup outcome that carries the throwable that ended a failed backup.
 */
package app.background

data class BackupFailed(val e: Throwable): BackupState()
