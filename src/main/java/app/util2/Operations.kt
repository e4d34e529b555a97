package app.util2

import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers as roomDropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import D1.Reminder
import D1.RTask
import D1.Step
import D1.Task
import app.client.StepDao
import common.AppUtils

/*
 * The task, step and reminder operations under the names the DAO blocks and jobs call them by.
 * Each one is the operation of the same shape in common/AppUtils.kt.
 */

suspend fun withTransactionInternal(db: RoomDatabase, block: (SQLiteConnection) -> Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
    AppUtils.runOnDatabase(db, block, readOnly, inTransaction)

suspend fun withTransactionInternal(db: RoomDatabase, block: suspend () -> Any?): Any? = AppUtils.runInTransaction(db, block)

suspend fun runInTransaction(db: RoomDatabase, block: (SQLiteConnection) -> Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
    AppUtils.runOnDatabase(db, block, readOnly, inTransaction)

suspend fun runInTransaction(db: RoomDatabase, block: suspend () -> Any?): Any? = AppUtils.runInTransaction(db, block)

fun SQLiteConnection.executeSql(sql: String) = execSQL(sql)

fun SQLiteConnection.dropFtsSyncTriggers() = roomDropFtsSyncTriggers(this)

suspend fun dispatchDayUpdate(dao: StepDao, reminder: Reminder?, schedule: Boolean, callback: (Any) -> Unit) =
    AppUtils.addReminder(dao, reminder, schedule, callback)

suspend fun updateTaskOccurrence(dao: StepDao, task: Task, schedule: Boolean, callback: (Any) -> Unit): Long =
    AppUtils.addTask(dao, task, schedule, callback)

suspend fun updateNextOccurrence(dao: StepDao, step: Step, schedule: Boolean, callback: (Any) -> Unit) =
    AppUtils.addStep(dao, step, schedule, callback)

suspend fun StepDao.updateEntry(step: Step, syncText: Boolean, schedule: Boolean, callback: (Any) -> Unit) =
    AppUtils.updateStep(this, step, syncText, schedule, callback)

suspend fun StepDao.updateEntryVariant(task: Task, syncText: Boolean, schedule: Boolean, callback: (Any) -> Unit) =
    AppUtils.updateTask(this, task, syncText, schedule, callback)

suspend fun fetchAndStoreList(dao: StepDao, routine: RTask, date: String, steps: List<*>, schedule: Boolean, callback: (Any) -> Unit) =
    AppUtils.createFromTemplate(dao, routine, date, steps.filterIsInstance<D1.RStep>(), schedule, callback)

suspend fun updateListEntries(dao: StepDao, task: Task, date: String, steps: List<*>, schedule: Boolean, callback: (Any) -> Unit) =
    AppUtils.copyTask(dao, task, date, steps, schedule, callback)

suspend fun scheduleTimedEvent(
    dao: StepDao,
    taskId: Long,
    stepId: Long?,
    oldTime: Long,
    newTime: Long,
    schedule: Boolean,
    callback: (Any) -> Unit
) = AppUtils.rescheduleReminder(dao, taskId, stepId, oldTime, newTime, schedule, callback)

suspend fun rescheduleWithDelay(dao: StepDao, taskId: Long, stepId: Long?, time: Long, callback: (Any) -> Unit) =
    AppUtils.deleteReminder(dao, taskId, stepId, time, callback)

suspend fun refreshEntryTimes(dao: StepDao, step: Step, callback: (Any) -> Unit) =
    AppUtils.removeStepReminder(dao, step, callback)

suspend fun countSuspendedItems(dao: StepDao, taskId: Long, callback: (Any) -> Unit) =
    AppUtils.clearTaskReminders(dao, taskId, callback)

suspend fun iterateAndNotify(dao: StepDao, categoryId: Long, callback: (Any) -> Unit): Int =
    AppUtils.removeAllReminders(dao, categoryId, callback)

/** Marks a step done or not done, keeping the task's done count. */
suspend fun checkAndNotify(dao: StepDao, stepId: Long, taskId: Long, done: Boolean) =
    AppUtils.setStepDone(dao, stepId, taskId, done)

/** Deletes (flag true) or restores a step, with its reminder and the task's counts. */
suspend fun StepDao.handleSuspendChain(stepId: Long, taskId: Long, flag: Boolean) =
    AppUtils.setStepFlag(this, stepId, taskId, flag)

/** Deletes (flag true) or restores a task, with its steps, reminders and its category's count. */
suspend fun StepDao.processFlag(taskId: Long, flag: Boolean) = AppUtils.setTaskFlag(this, taskId, flag)

suspend fun StepDao.countMatchingItems(taskId: Long, order: Int): Int = AppUtils.reorderSteps(this, taskId, order)

suspend fun StepDao.countMatchingStrings(date: String, order: Int): Int = AppUtils.reorderTasks(this, date, order)

suspend fun handlePostponeStep(
    dao: StepDao,
    stepId: Long,
    date: String,
    time: String,
    allowFutureDate: Boolean,
    callback: (Any) -> Unit
): String? = AppUtils.postponeStep(dao, stepId, date, time, allowFutureDate, callback)

suspend fun handlePostponeTask(
    dao: StepDao,
    taskId: Long,
    date: String,
    time: String,
    allowFutureDate: Boolean,
    callback: (Any) -> Unit
): String? = AppUtils.postponeTask(dao, taskId, date, time, allowFutureDate, callback)

suspend fun performDbOperation(db: RoomDatabase, block: (SQLiteConnection) -> Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
    AppUtils.runOnDatabase(db, block, readOnly, inTransaction)

/** A reminder time (epoch seconds) as epoch milliseconds, the unit of alarms. */
fun toEpochMillis(reminderTime: Long): Long = time.TimeUtils.toEpochMillis(reminderTime)

/** A reminder time (epoch seconds) as local date and time. */
fun toLocalDateTime(reminderTime: Long): java.time.LocalDateTime = dates.DateUtils.toLocalDateTime(reminderTime)

// A transaction run on the database it is called on (the space screen's sort).
@JvmName("runInTransactionOn")
suspend fun RoomDatabase.runInTransaction(block: suspend () -> Any?): Any? = AppUtils.runInTransaction(this, block)
