package app.reminder

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Both version bounds pass unchanged to the superclass; this class holds no state.
 */
class VersionMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    // Nothing to change in the database for this version step.
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
