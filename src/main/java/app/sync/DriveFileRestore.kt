/*
 * A SyncAction subtype that carries only a fileId string.
 */
package app.sync

internal data class DriveFileRestore(val fileId: String): SyncAction()
