package delegate

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

/**
 * Room's open delegate under the callback names the schema uses: onCreate makes the tables (it is
 * idempotent, so Room may call it for createAllTables and again after the identity is written)
 * and onDropAll drops them.
 */
abstract class OpenDelegate(version: Int, identityHash: String, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {

    abstract fun onDropAll(connection: SQLiteConnection)

    open fun onCleanUp(connection: SQLiteConnection) {}

    override fun createAllTables(connection: SQLiteConnection) {
        onCreate(connection)
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        onDropAll(connection)
    }
}
