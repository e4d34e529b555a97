package n4

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import common.AppUtils

/** The database calls the day operations make under their short names. */
object a_2 {
    /** Runs one statement block on a connection, as a read or a write, in a transaction or not. */
    @JvmStatic
    suspend fun h0(db: RoomDatabase, block: (SQLiteConnection) -> Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
        AppUtils.runOnDatabase(db, block, readOnly, inTransaction)

    /** Runs the block in one transaction. */
    @JvmStatic
    suspend fun g0(db: RoomDatabase, block: suspend () -> Any?): Any? = AppUtils.runInTransaction(db, block)
}
