/*
 * Builds and checks the on-disk schema for ten tables. onCreate issues CREATE TABLE and CREATE
 * INDEX statements, onDropAll removes the same ten tables, and onValidateSchema rebuilds each
 * table's expected layout in memory and compares it with what TableInfo.read finds on the
 * connection. Nothing ties these three together except hand-kept repetition, so a column,
 * nullability flag or index changed in one CREATE statement must be changed in the matching
 * validation block too. Otherwise a correctly created database is reported as mismatched. The
 * other hooks forward to the wrapped database or to a helper and keep no state of their own.
 */
package app.reminder

import app.daily_tasks.data.AppDatabase_Impl
import app.util2.dropFtsSyncTriggers
import app.util2.executeSql
import delegate.OpenDelegate
import schema.DriveHelper
import schema.IndexSchema
import schema.TableSchema
import sqlite.SqliteConnection
import androidx.room.util.TableInfo
import validation.ValidationResult

/**
 * Creates and drops the tables of [AppDatabase_Impl] and checks that the tables found
 * in the database match the expected schema.
 */
class AppDatabaseSchemaDelegate(@JvmField val database: AppDatabase_Impl) : OpenDelegate(1, "d8b5e3fbe3158b42c6f79e2233274665", "dcdc195f98799e04d2dddbd9e98cb30f") {
    /**
     * Runs every statement in a fixed order, each table followed by its indices, because an index
     * can only be created on a table that already exists. Every statement uses IF NOT EXISTS, so
     * running this against a connection where some of the tables are already present skips those
     * instead of failing.
     */
    public override fun onCreate(connection: SqliteConnection) {
        // Nullable columns here (title, details, time, category_id, priority) must stay nullable
        // in the tasks validation block below. The NOT NULL columns must be flagged true there.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `tasks` (`task_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` REAL NOT NULL, `title` TEXT, `details` TEXT, `date` TEXT NOT NULL, `time` TEXT, `category_id` INTEGER, `priority` INTEGER, `completed` INTEGER NOT NULL, `done_steps` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `creation` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        // A composite index on (date, position) lets SQLite find rows for one date and walk them
        // in position order without a separate sort step; the column order in the list matters for
        // that.
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_tasks_date_position` ON `tasks` (`date`, `position`)")
        // Has no completed or done_steps columns, unlike tasks, and start_date is nullable here,
        // while tasks.date is NOT NULL.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `routine_tasks` (`task_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` REAL NOT NULL, `title` TEXT, `details` TEXT, `time` TEXT, `start_date` TEXT, `repeat_every` INTEGER, `repeat_type` INTEGER, `repeat_info` TEXT, `category_id` INTEGER, `priority` INTEGER, `steps` INTEGER NOT NULL, `creation` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        // One index per column rather than a composite one, so the validation block for
        // routine_tasks lists two separate single-column index entries.
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_routine_tasks_start_date` ON `routine_tasks` (`start_date`)")
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_routine_tasks_position` ON `routine_tasks` (`position`)")
        // Same shape as tasks minus date and time, so it has no date index, only the position
        // index on the next line.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `space_tasks` (`task_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` REAL NOT NULL, `title` TEXT, `details` TEXT, `category_id` INTEGER, `priority` INTEGER, `completed` INTEGER NOT NULL, `done_steps` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `creation` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_space_tasks_position` ON `space_tasks` (`position`)")
        // parent_task_id is NOT NULL, but no foreign key is declared, so SQLite does not check
        // that the referenced task exists. Keeping steps consistent with their parent is left to
        // whoever writes the rows.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `steps` (`step_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` REAL NOT NULL, `parent_task_id` INTEGER NOT NULL, `title` TEXT, `date` TEXT NOT NULL, `time` TEXT, `priority` INTEGER, `completed` INTEGER NOT NULL, `creation` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_steps_parent_task_id_position` ON `steps` (`parent_task_id`, `position`)")
        // Carries neither date nor completed, unlike steps; the validation block for routine_steps
        // lists exactly these eight columns.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `routine_steps` (`step_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` REAL NOT NULL, `parent_task_id` INTEGER NOT NULL, `title` TEXT, `time` TEXT, `priority` INTEGER, `creation` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_routine_steps_parent_task_id_position` ON `routine_steps` (`parent_task_id`, `position`)")
        connection.executeSql("CREATE TABLE IF NOT EXISTS `space_steps` (`step_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` REAL NOT NULL, `parent_task_id` INTEGER NOT NULL, `title` TEXT, `priority` INTEGER, `completed` INTEGER NOT NULL, `creation` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_space_steps_parent_task_id_position` ON `space_steps` (`parent_task_id`, `position`)")
        // The column named set is quoted with backticks because SET is an SQL keyword. Any
        // hand-written query touching it needs the same quoting.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `reminders` (`reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `step_id` INTEGER, `time` INTEGER NOT NULL, `zone` TEXT NOT NULL, `title` TEXT, `details` TEXT, `set` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_reminders_time` ON `reminders` (`time`)")
        // In SQLite a unique index treats NULLs as distinct. Two rows with task_id 5 and step_id
        // NULL are both accepted, while a second row with task_id 5 and step_id 3 is rejected with
        // a constraint error.
        connection.executeSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminders_task_id_step_id` ON `reminders` (`task_id`, `step_id`)")
        // The tasks column here is an INTEGER NOT NULL stored on the category row itself and is
        // unrelated to the tasks table by any declared constraint.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `categories` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` REAL NOT NULL, `name` TEXT NOT NULL, `color` INTEGER, `type` INTEGER NOT NULL, `tasks` INTEGER NOT NULL, `creation` INTEGER NOT NULL)")
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_categories_type_position` ON `categories` (`type`, `position`)")
        connection.executeSql("CREATE TABLE IF NOT EXISTS `add_routine_logs` (`log_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routine_id` INTEGER NOT NULL, `date` TEXT NOT NULL)")
        // Unique over (routine_id, date). A plain insert of a pair that already exists, such as
        // routine 7 on the same date twice, fails with a constraint error unless the caller uses a
        // conflict clause.
        connection.executeSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_add_routine_logs_routine_id_date` ON `add_routine_logs` (`routine_id`, `date`)")
        connection.executeSql("CREATE TABLE IF NOT EXISTS `copy_uncompleted_logs` (`log_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL)")
        // Unlike add_routine_logs, this date index is not unique, so the same date may be logged
        // more than once.
        connection.executeSql("CREATE INDEX IF NOT EXISTS `index_copy_uncompleted_logs_date` ON `copy_uncompleted_logs` (`date`)")
        // Created unquoted and outside the list that onDropAll removes, so this table survives a
        // drop-all.
        connection.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row for this id, overwriting any earlier hash. The
        // literal must match the first string passed to the OpenDelegate constructor above;
        // changing one without the other leaves the two out of step.
        connection.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8b5e3fbe3158b42c6f79e2233274665')")
    }

    /**
     * Drops only the ten data tables. SQLite removes each table's indices along with it, so no
     * DROP INDEX is needed. No foreign keys are declared between these tables, so the drop order
     * does not matter.
     */
    public override fun onDropAll(connection: SqliteConnection) {
        connection.executeSql("DROP TABLE IF EXISTS `tasks`")
        connection.executeSql("DROP TABLE IF EXISTS `routine_tasks`")
        connection.executeSql("DROP TABLE IF EXISTS `space_tasks`")
        connection.executeSql("DROP TABLE IF EXISTS `steps`")
        connection.executeSql("DROP TABLE IF EXISTS `routine_steps`")
        connection.executeSql("DROP TABLE IF EXISTS `space_steps`")
        connection.executeSql("DROP TABLE IF EXISTS `reminders`")
        connection.executeSql("DROP TABLE IF EXISTS `categories`")
        connection.executeSql("DROP TABLE IF EXISTS `add_routine_logs`")
        connection.executeSql("DROP TABLE IF EXISTS `copy_uncompleted_logs`")
    }

    public override fun onPreMigrate(connection: SqliteConnection) {
    }

    public override fun onOpen(connection: SqliteConnection) {
        // Does no schema work itself; it hands the opened connection to the database object given
        // to the constructor.
        database.onConnectionOpened(connection)
    }

    public override fun onPostMigrate(connection: SqliteConnection) {
    }

    public override fun onCleanUp(connection: SqliteConnection) {
        // Calls the dropFtsSyncTriggers extension on the connection; no other clean-up runs here.
        connection.dropFtsSyncTriggers()
    }

    // Compares each expected table with the one read from the database and reports the first mismatch.
    public override fun onValidateSchema(connection: SqliteConnection): ValidationResult {
        // Each block builds an expected TableSchema, reads the real table with TableInfo.read and
        // returns at the first inequality, so tables later in the method are not read at all once
        // one fails. For example, if tasks lacked done_steps, the result would name tasks and
        // routine_tasks would never be inspected.
        val columnsTasks = LinkedHashMap<String, DriveHelper>()
        // Across every block, the first argument is 1 only for the AUTOINCREMENT primary key
        // column and 0 for all others. The boolean is true exactly where the CREATE statement says
        // NOT NULL.
        columnsTasks.put("task_id", DriveHelper(1, "task_id", "INTEGER", null, true, 1))
        columnsTasks.put("position", DriveHelper(0, "position", "REAL", null, true, 1))
        columnsTasks.put("title", DriveHelper(0, "title", "TEXT", null, false, 1))
        columnsTasks.put("details", DriveHelper(0, "details", "TEXT", null, false, 1))
        columnsTasks.put("date", DriveHelper(0, "date", "TEXT", null, true, 1))
        columnsTasks.put("time", DriveHelper(0, "time", "TEXT", null, false, 1))
        columnsTasks.put("category_id", DriveHelper(0, "category_id", "INTEGER", null, false, 1))
        columnsTasks.put("priority", DriveHelper(0, "priority", "INTEGER", null, false, 1))
        columnsTasks.put("completed", DriveHelper(0, "completed", "INTEGER", null, true, 1))
        columnsTasks.put("done_steps", DriveHelper(0, "done_steps", "INTEGER", null, true, 1))
        columnsTasks.put("steps", DriveHelper(0, "steps", "INTEGER", null, true, 1))
        columnsTasks.put("creation", DriveHelper(0, "creation", "INTEGER", null, true, 1))
        columnsTasks.put("deleted", DriveHelper(0, "deleted", "INTEGER", null, true, 1))
        // Empty because none of the CREATE statements declares a foreign key; adding a REFERENCES
        // clause there requires a matching entry here.
        val foreignKeysTasks = mutableSetOf<Nothing>()
        val indicesTasks = mutableSetOf<IndexSchema>()
        // The boolean is false here and true only for the two indices created with CREATE UNIQUE
        // INDEX. The order list holds one entry per indexed column, so two columns give two ASC
        // entries.
        indicesTasks.add(IndexSchema("index_tasks_date_position", false, listOf("date", "position"), listOf("ASC", "ASC")))
        val infoTasks = TableSchema("tasks", columnsTasks, foreignKeysTasks, indicesTasks)
        // Reads the table as it exists on this connection through androidx.room.util.TableInfo;
        // the comparison on the next line decides whether that matches the expected schema.
        val existingTasks = TableInfo.read(connection, "tasks")
        if (!infoTasks.equals(existingTasks)) {
            // The failure message embeds both the expected and the found layouts via their string
            // forms, and the false flag marks the result as invalid. The text in parentheses is a
            // fixed string, not derived from any class at runtime.
            return ValidationResult("tasks(app.daily_tasks.data.models.entities.TaskEntity).\n Expected:\n" + infoTasks + "\n Found:\n" + existingTasks, false)
        }
        // routine_tasks has fourteen columns in the CREATE statement, and this map has the same
        // fourteen in the same order.
        val columnsRoutineTasks = LinkedHashMap<String, DriveHelper>()
        columnsRoutineTasks.put("task_id", DriveHelper(1, "task_id", "INTEGER", null, true, 1))
        columnsRoutineTasks.put("position", DriveHelper(0, "position", "REAL", null, true, 1))
        columnsRoutineTasks.put("title", DriveHelper(0, "title", "TEXT", null, false, 1))
        columnsRoutineTasks.put("details", DriveHelper(0, "details", "TEXT", null, false, 1))
        columnsRoutineTasks.put("time", DriveHelper(0, "time", "TEXT", null, false, 1))
        columnsRoutineTasks.put("start_date", DriveHelper(0, "start_date", "TEXT", null, false, 1))
        columnsRoutineTasks.put("repeat_every", DriveHelper(0, "repeat_every", "INTEGER", null, false, 1))
        columnsRoutineTasks.put("repeat_type", DriveHelper(0, "repeat_type", "INTEGER", null, false, 1))
        columnsRoutineTasks.put("repeat_info", DriveHelper(0, "repeat_info", "TEXT", null, false, 1))
        columnsRoutineTasks.put("category_id", DriveHelper(0, "category_id", "INTEGER", null, false, 1))
        columnsRoutineTasks.put("priority", DriveHelper(0, "priority", "INTEGER", null, false, 1))
        columnsRoutineTasks.put("steps", DriveHelper(0, "steps", "INTEGER", null, true, 1))
        columnsRoutineTasks.put("creation", DriveHelper(0, "creation", "INTEGER", null, true, 1))
        columnsRoutineTasks.put("deleted", DriveHelper(0, "deleted", "INTEGER", null, true, 1))
        // Empty for the same reason as in the tasks block; the routine_tasks CREATE statement
        // declares no foreign keys.
        val foreignKeysRoutineTasks = mutableSetOf<Nothing>()
        val indicesRoutineTasks = mutableSetOf<IndexSchema>()
        indicesRoutineTasks.add(IndexSchema("index_routine_tasks_start_date", false, listOf("start_date"), listOf("ASC")))
        // Two single-column indices, matching the two separate CREATE INDEX statements for
        // start_date and position.
        indicesRoutineTasks.add(IndexSchema("index_routine_tasks_position", false, listOf("position"), listOf("ASC")))
        val infoRoutineTasks = TableSchema("routine_tasks", columnsRoutineTasks, foreignKeysRoutineTasks, indicesRoutineTasks)
        val existingRoutineTasks = TableInfo.read(connection, "routine_tasks")
        if (!infoRoutineTasks.equals(existingRoutineTasks)) {
            return ValidationResult("routine_tasks(app.daily_tasks.data.models.entities.RoutineTaskEntity).\n Expected:\n" + infoRoutineTasks + "\n Found:\n" + existingRoutineTasks, false)
        }
        // Eleven columns, mirroring the space_tasks CREATE statement, which has no date or time
        // columns.
        val columnsSpaceTasks = LinkedHashMap<String, DriveHelper>()
        columnsSpaceTasks.put("task_id", DriveHelper(1, "task_id", "INTEGER", null, true, 1))
        columnsSpaceTasks.put("position", DriveHelper(0, "position", "REAL", null, true, 1))
        columnsSpaceTasks.put("title", DriveHelper(0, "title", "TEXT", null, false, 1))
        columnsSpaceTasks.put("details", DriveHelper(0, "details", "TEXT", null, false, 1))
        columnsSpaceTasks.put("category_id", DriveHelper(0, "category_id", "INTEGER", null, false, 1))
        columnsSpaceTasks.put("priority", DriveHelper(0, "priority", "INTEGER", null, false, 1))
        columnsSpaceTasks.put("completed", DriveHelper(0, "completed", "INTEGER", null, true, 1))
        columnsSpaceTasks.put("done_steps", DriveHelper(0, "done_steps", "INTEGER", null, true, 1))
        columnsSpaceTasks.put("steps", DriveHelper(0, "steps", "INTEGER", null, true, 1))
        columnsSpaceTasks.put("creation", DriveHelper(0, "creation", "INTEGER", null, true, 1))
        columnsSpaceTasks.put("deleted", DriveHelper(0, "deleted", "INTEGER", null, true, 1))
        val foreignKeysSpaceTasks = mutableSetOf<Nothing>()
        val indicesSpaceTasks = mutableSetOf<IndexSchema>()
        // Only the position index is expected, since space_tasks has no date column to index.
        indicesSpaceTasks.add(IndexSchema("index_space_tasks_position", false, listOf("position"), listOf("ASC")))
        val infoSpaceTasks = TableSchema("space_tasks", columnsSpaceTasks, foreignKeysSpaceTasks, indicesSpaceTasks)
        val existingSpaceTasks = TableInfo.read(connection, "space_tasks")
        if (!infoSpaceTasks.equals(existingSpaceTasks)) {
            return ValidationResult("space_tasks(app.daily_tasks.data.models.entities.SpaceTaskEntity).\n Expected:\n" + infoSpaceTasks + "\n Found:\n" + existingSpaceTasks, false)
        }
        // step_id is the key column here, flagged 1, and parent_task_id is NOT NULL, so both
        // booleans are true.
        val columnsSteps = LinkedHashMap<String, DriveHelper>()
        columnsSteps.put("step_id", DriveHelper(1, "step_id", "INTEGER", null, true, 1))
        columnsSteps.put("position", DriveHelper(0, "position", "REAL", null, true, 1))
        columnsSteps.put("parent_task_id", DriveHelper(0, "parent_task_id", "INTEGER", null, true, 1))
        columnsSteps.put("title", DriveHelper(0, "title", "TEXT", null, false, 1))
        columnsSteps.put("date", DriveHelper(0, "date", "TEXT", null, true, 1))
        columnsSteps.put("time", DriveHelper(0, "time", "TEXT", null, false, 1))
        columnsSteps.put("priority", DriveHelper(0, "priority", "INTEGER", null, false, 1))
        columnsSteps.put("completed", DriveHelper(0, "completed", "INTEGER", null, true, 1))
        columnsSteps.put("creation", DriveHelper(0, "creation", "INTEGER", null, true, 1))
        columnsSteps.put("deleted", DriveHelper(0, "deleted", "INTEGER", null, true, 1))
        val foreignKeysSteps = mutableSetOf<Nothing>()
        val indicesSteps = mutableSetOf<IndexSchema>()
        // The column list order (parent_task_id, position) must match the CREATE INDEX statement,
        // since an index on (position, parent_task_id) would be a different index.
        indicesSteps.add(IndexSchema("index_steps_parent_task_id_position", false, listOf("parent_task_id", "position"), listOf("ASC", "ASC")))
        val infoSteps = TableSchema("steps", columnsSteps, foreignKeysSteps, indicesSteps)
        val existingSteps = TableInfo.read(connection, "steps")
        if (!infoSteps.equals(existingSteps)) {
            return ValidationResult("steps(app.daily_tasks.data.models.entities.StepEntity).\n Expected:\n" + infoSteps + "\n Found:\n" + existingSteps, false)
        }
        // Eight columns; unlike steps, neither date nor completed appears, matching the
        // routine_steps CREATE statement.
        val columnsRoutineSteps = LinkedHashMap<String, DriveHelper>()
        columnsRoutineSteps.put("step_id", DriveHelper(1, "step_id", "INTEGER", null, true, 1))
        columnsRoutineSteps.put("position", DriveHelper(0, "position", "REAL", null, true, 1))
        columnsRoutineSteps.put("parent_task_id", DriveHelper(0, "parent_task_id", "INTEGER", null, true, 1))
        columnsRoutineSteps.put("title", DriveHelper(0, "title", "TEXT", null, false, 1))
        columnsRoutineSteps.put("time", DriveHelper(0, "time", "TEXT", null, false, 1))
        columnsRoutineSteps.put("priority", DriveHelper(0, "priority", "INTEGER", null, false, 1))
        columnsRoutineSteps.put("creation", DriveHelper(0, "creation", "INTEGER", null, true, 1))
        columnsRoutineSteps.put("deleted", DriveHelper(0, "deleted", "INTEGER", null, true, 1))
        val foreignKeysRoutineSteps = mutableSetOf<Nothing>()
        val indicesRoutineSteps = mutableSetOf<IndexSchema>()
        indicesRoutineSteps.add(IndexSchema("index_routine_steps_parent_task_id_position", false, listOf("parent_task_id", "position"), listOf("ASC", "ASC")))
        val infoRoutineSteps = TableSchema("routine_steps", columnsRoutineSteps, foreignKeysRoutineSteps, indicesRoutineSteps)
        val existingRoutineSteps = TableInfo.read(connection, "routine_steps")
        if (!infoRoutineSteps.equals(existingRoutineSteps)) {
            return ValidationResult("routine_steps(app.daily_tasks.data.models.entities.RoutineStepEntity).\n Expected:\n" + infoRoutineSteps + "\n Found:\n" + existingRoutineSteps, false)
        }
        // Eight columns; completed is present but time is not, matching the space_steps CREATE
        // statement.
        val columnsSpaceSteps = LinkedHashMap<String, DriveHelper>()
        columnsSpaceSteps.put("step_id", DriveHelper(1, "step_id", "INTEGER", null, true, 1))
        columnsSpaceSteps.put("position", DriveHelper(0, "position", "REAL", null, true, 1))
        columnsSpaceSteps.put("parent_task_id", DriveHelper(0, "parent_task_id", "INTEGER", null, true, 1))
        columnsSpaceSteps.put("title", DriveHelper(0, "title", "TEXT", null, false, 1))
        columnsSpaceSteps.put("priority", DriveHelper(0, "priority", "INTEGER", null, false, 1))
        columnsSpaceSteps.put("completed", DriveHelper(0, "completed", "INTEGER", null, true, 1))
        columnsSpaceSteps.put("creation", DriveHelper(0, "creation", "INTEGER", null, true, 1))
        columnsSpaceSteps.put("deleted", DriveHelper(0, "deleted", "INTEGER", null, true, 1))
        val foreignKeysSpaceSteps = mutableSetOf<Nothing>()
        val indicesSpaceSteps = mutableSetOf<IndexSchema>()
        indicesSpaceSteps.add(IndexSchema("index_space_steps_parent_task_id_position", false, listOf("parent_task_id", "position"), listOf("ASC", "ASC")))
        val infoSpaceSteps = TableSchema("space_steps", columnsSpaceSteps, foreignKeysSpaceSteps, indicesSpaceSteps)
        val existingSpaceSteps = TableInfo.read(connection, "space_steps")
        if (!infoSpaceSteps.equals(existingSpaceSteps)) {
            return ValidationResult("space_steps(app.daily_tasks.data.models.entities.SpaceStepEntity).\n Expected:\n" + infoSpaceSteps + "\n Found:\n" + existingSpaceSteps, false)
        }
        // step_id is flagged nullable here, which is why the unique index below cannot block
        // repeated rows whose step_id is NULL.
        val columnsReminders = LinkedHashMap<String, DriveHelper>()
        columnsReminders.put("reminder_id", DriveHelper(1, "reminder_id", "INTEGER", null, true, 1))
        columnsReminders.put("task_id", DriveHelper(0, "task_id", "INTEGER", null, true, 1))
        columnsReminders.put("step_id", DriveHelper(0, "step_id", "INTEGER", null, false, 1))
        columnsReminders.put("time", DriveHelper(0, "time", "INTEGER", null, true, 1))
        columnsReminders.put("zone", DriveHelper(0, "zone", "TEXT", null, true, 1))
        columnsReminders.put("title", DriveHelper(0, "title", "TEXT", null, false, 1))
        columnsReminders.put("details", DriveHelper(0, "details", "TEXT", null, false, 1))
        // The name is given plainly as a map key and column name; only SQL text needs the backtick
        // quoting used in onCreate.
        columnsReminders.put("set", DriveHelper(0, "set", "INTEGER", null, true, 1))
        columnsReminders.put("deleted", DriveHelper(0, "deleted", "INTEGER", null, true, 1))
        val foreignKeysReminders = mutableSetOf<Nothing>()
        val indicesReminders = mutableSetOf<IndexSchema>()
        indicesReminders.add(IndexSchema("index_reminders_time", false, listOf("time"), listOf("ASC")))
        // Marked unique, the only index on reminders flagged true, matching CREATE UNIQUE INDEX in
        // onCreate; the time index stays false.
        indicesReminders.add(IndexSchema("index_reminders_task_id_step_id", true, listOf("task_id", "step_id"), listOf("ASC", "ASC")))
        val infoReminders = TableSchema("reminders", columnsReminders, foreignKeysReminders, indicesReminders)
        val existingReminders = TableInfo.read(connection, "reminders")
        if (!infoReminders.equals(existingReminders)) {
            return ValidationResult("reminders(app.daily_tasks.data.models.entities.ReminderEntity).\n Expected:\n" + infoReminders + "\n Found:\n" + existingReminders, false)
        }
        // Seven columns, with name NOT NULL and color nullable, matching the categories CREATE
        // statement.
        val columnsCategories = LinkedHashMap<String, DriveHelper>()
        columnsCategories.put("category_id", DriveHelper(1, "category_id", "INTEGER", null, true, 1))
        columnsCategories.put("position", DriveHelper(0, "position", "REAL", null, true, 1))
        columnsCategories.put("name", DriveHelper(0, "name", "TEXT", null, true, 1))
        columnsCategories.put("color", DriveHelper(0, "color", "INTEGER", null, false, 1))
        columnsCategories.put("type", DriveHelper(0, "type", "INTEGER", null, true, 1))
        columnsCategories.put("tasks", DriveHelper(0, "tasks", "INTEGER", null, true, 1))
        columnsCategories.put("creation", DriveHelper(0, "creation", "INTEGER", null, true, 1))
        val foreignKeysCategories = mutableSetOf<Nothing>()
        val indicesCategories = mutableSetOf<IndexSchema>()
        // Composite over (type, position), so the order list has two ASC entries.
        indicesCategories.add(IndexSchema("index_categories_type_position", false, listOf("type", "position"), listOf("ASC", "ASC")))
        val infoCategories = TableSchema("categories", columnsCategories, foreignKeysCategories, indicesCategories)
        val existingCategories = TableInfo.read(connection, "categories")
        if (!infoCategories.equals(existingCategories)) {
            return ValidationResult("categories(app.daily_tasks.data.models.entities.CategoryEntity).\n Expected:\n" + infoCategories + "\n Found:\n" + existingCategories, false)
        }
        // Three columns only: the key, routine_id and date, all NOT NULL.
        val columnsAddRoutineLogs = LinkedHashMap<String, DriveHelper>()
        columnsAddRoutineLogs.put("log_id", DriveHelper(1, "log_id", "INTEGER", null, true, 1))
        columnsAddRoutineLogs.put("routine_id", DriveHelper(0, "routine_id", "INTEGER", null, true, 1))
        columnsAddRoutineLogs.put("date", DriveHelper(0, "date", "TEXT", null, true, 1))
        val foreignKeysAddRoutineLogs = mutableSetOf<Nothing>()
        val indicesAddRoutineLogs = mutableSetOf<IndexSchema>()
        // Flagged unique, mirroring the UNIQUE index that rejects a repeated (routine_id, date)
        // pair.
        indicesAddRoutineLogs.add(IndexSchema("index_add_routine_logs_routine_id_date", true, listOf("routine_id", "date"), listOf("ASC", "ASC")))
        val infoAddRoutineLogs = TableSchema("add_routine_logs", columnsAddRoutineLogs, foreignKeysAddRoutineLogs, indicesAddRoutineLogs)
        val existingAddRoutineLogs = TableInfo.read(connection, "add_routine_logs")
        if (!infoAddRoutineLogs.equals(existingAddRoutineLogs)) {
            return ValidationResult("add_routine_logs(app.daily_tasks.data.models.entities.AddRoutineLogEntity).\n Expected:\n" + infoAddRoutineLogs + "\n Found:\n" + existingAddRoutineLogs, false)
        }
        // Two columns, the key and date, both NOT NULL.
        val columnsCopyUncompletedLogs = LinkedHashMap<String, DriveHelper>()
        columnsCopyUncompletedLogs.put("log_id", DriveHelper(1, "log_id", "INTEGER", null, true, 1))
        columnsCopyUncompletedLogs.put("date", DriveHelper(0, "date", "TEXT", null, true, 1))
        val foreignKeysCopyUncompletedLogs = mutableSetOf<Nothing>()
        val indicesCopyUncompletedLogs = mutableSetOf<IndexSchema>()
        // Flagged non-unique, matching the plain CREATE INDEX on date in onCreate.
        indicesCopyUncompletedLogs.add(IndexSchema("index_copy_uncompleted_logs_date", false, listOf("date"), listOf("ASC")))
        val infoCopyUncompletedLogs = TableSchema("copy_uncompleted_logs", columnsCopyUncompletedLogs, foreignKeysCopyUncompletedLogs, indicesCopyUncompletedLogs)
        val existingCopyUncompletedLogs = TableInfo.read(connection, "copy_uncompleted_logs")
        if (!infoCopyUncompletedLogs.equals(existingCopyUncompletedLogs)) {
            return ValidationResult("copy_uncompleted_logs(app.daily_tasks.data.models.entities.CopyUncompletedLogEntity).\n Expected:\n" + infoCopyUncompletedLogs + "\n Found:\n" + existingCopyUncompletedLogs, false)
        }
        // Reached only when all ten tables compared equal; the null message and true flag mark the
        // schema as valid.
        return ValidationResult(null, true)
    }
}
