/*
 * Restore outcome that carries the throwable that ended a failed restore.
 */
package app.background

data class RestoreFailed(val e: Throwable): BackupState()
