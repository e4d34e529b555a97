package app.events

/** What the backup sheets ask the account screen to do (app.sync's Sync* names; a restore is app.sync.DriveFileRestore). */
abstract class AccountEffect {
    /** Back up to Drive now. */
    object CreateDriveBackup : AccountEffect()

    /** Open the list of Drive backups. */
    object OpenDriveFilePicker : AccountEffect()

    /** Export a local backup file. */
    object BackupNow : AccountEffect()

    /** Import a local backup file. */
    object ImportBackup : AccountEffect()
}
