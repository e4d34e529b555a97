package app.daily_tasks.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.client.CategoryDao
import app.client.CollectSupport
import app.client.RoutineStepDao
import app.client.SpaceStepRepository
import app.client.StepDao

/**
 * The app's one database, file "daily_tasks". Room builds [AppDatabase_Impl], which holds the
 * schema and the DAOs.
 */
abstract class AppDatabase : RoomDatabase() {
    /** Tasks, their steps and reminders. */
    abstract fun getTaskDao(): StepDao

    abstract fun getRoutineDao(): RoutineStepDao

    /** Space (goal) tasks and their steps. */
    abstract fun getStepDao(): SpaceStepRepository

    abstract fun getCategoryDao(): CategoryDao

    /** Reminder resets. */
    abstract fun getReminderDao(): CollectSupport

    fun taskDao(): StepDao = getTaskDao()

    fun routineDao(): RoutineStepDao = getRoutineDao()

    fun stepDao(): SpaceStepRepository = getStepDao()

    fun categoryDao(): CategoryDao = getCategoryDao()

    fun reminderDao(): CollectSupport = getReminderDao()

    fun collectSupport(): CollectSupport = getReminderDao()

    /** The schema's open callback hands each new connection to the invalidation tracker. */
    fun onConnectionOpened(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun clearAllTables() {
        performClear(false, *TABLE_NAMES.toTypedArray())
    }

    companion object {
        /** Every table of the schema; a backup must hold all of them. */
        @JvmField
        val TABLE_NAMES: List<String> = listOf(
            "tasks",
            "routine_tasks",
            "space_tasks",
            "steps",
            "routine_steps",
            "space_steps",
            "reminders",
            "categories",
            "add_routine_logs",
            "copy_uncompleted_logs",
        )

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "daily_tasks")
                    .build()
                    .also { instance = it }
            }

        /** The database file with everything written so far in it (a backup copies the file). */
        @JvmStatic
        fun checkpointed(context: Context): java.io.File {
            val db = getInstance(context).openHelper.writableDatabase
            db.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
            return java.io.File(db.path!!)
        }

        /**
         * Closes the database and forgets it, as its file is about to be replaced by a restored backup; the next
         * getInstance opens the new file.
         */
        @JvmStatic
        fun closeForRestore(context: Context): java.io.File = synchronized(this) {
            instance?.close()
            instance = null
            // The file the next getInstance(context) opens
            val file = context.getDatabasePath("daily_tasks")
            java.io.File(file.path + "-wal").delete()
            java.io.File(file.path + "-shm").delete()
            file
        }
    }
}
