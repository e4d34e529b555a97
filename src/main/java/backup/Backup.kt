package backup

/** The Drive backup chain (its backupCounts: how many backups are kept) and the Drive helper, by the account screen's names. */
typealias BackupPruner = app.background.BackupManager
typealias DriveHelper = app.background.AlarmSettings
