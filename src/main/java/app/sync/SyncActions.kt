/*
 * Sync-side names for the account screen's requests; each alias denotes the same AccountEffect
 * type.
 */
package app.sync

import app.events.AccountEffect

typealias SyncAction = AccountEffect
typealias SyncBackup = AccountEffect.CreateDriveBackup
typealias SyncRestore = AccountEffect.OpenDriveFilePicker
typealias SyncBackupAlt = AccountEffect.BackupNow
typealias SyncRestoreAlt = AccountEffect.ImportBackup
