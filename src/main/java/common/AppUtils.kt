/*
 * Provides an abstract base whose subclasses supply drag, capture, release and clamp callbacks,
 * and a companion of static helpers in three groups: suspend TaskDao operations on tasks, steps
 * and reminders, readers for a length-prefixed Parcel field format, and widget preference loaders.
 * Database work goes through TaskDao methods, through runOnDatabase, which hands a statement
 * object to Room's performSuspending as a read or a write, or through runInTransaction, which
 * wraps a block in withTransaction. Reminder changes report alarm work through the callback as
 * ScheduleAlarm or CancelAlarm objects. In this file a CancelAlarm is sent only after
 * dao.countReminders finds no reminder left at that time. The Parcel readers share one rule:
 * readSize takes a field's byte length from its header, and variable-size readers then jump to the
 * field's start plus that length.
 */
package common

import alarm.CancelAlarm
import alarm.ScheduleAlarm
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.EdgeEffect
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import data.DateQuery
import data.FlagStatement
import data.IdQuery
import data.IdStatement
import data.KeyStatement
import data.NeighborQuery
import data.PairStatement
import data.PositionStatement
import data.ReminderCleanup
import data.ReminderInsert
import data.ReminderMove
import data.ReminderTimeUpdate
import data.StepFlagSync
import data.StepInsert
import data.StepReminderTimeUpdate
import data.StepTextSync
import data.StepUpdate
import data.TaskDao
import androidx.room.RoomDatabase as D_2
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import androidx.sqlite.SQLiteConnection
import app.client.TaskInsert
import data.TaskMove
import data.TaskPositionInsert
import data.TaskTextSync
import app.client.TaskUpdate
import dates.DateUtils
import helpers.TimeHelpers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import D1.Reminder
import D1.ReminderTime
import D1.Step
import model.StepNeighbor
import model.StepTemplate
import model.Task
import model.TaskNeighbor
import model.TaskTemplate
import app.daily_tasks.widget2.AppWidgetConfig as WidgetConfig
import app.daily_tasks.widget2.AppWidgetThemeAndDate as WidgetDateConfig
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.Buffer
import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Subclasses must implement drag start and end, capture checks, state changes, position updates,
 * release velocities and clamping of left and top. The open hooks report a range of 0 and
 * isEnabled false, and onCaptured and onIdle do nothing, unless a subclass overrides them.
 */
abstract class AppUtils {

    open fun horizontalDragRange(view: View): Int {
        return 0
    }

    open fun verticalDragRange(): Int {
        return 0
    }

    open fun onCaptured(view: View, pointerId: Int) {}

    open fun isEnabled(): Boolean {
        return false
    }

    open fun onIdle() {}

    abstract fun onDragStarted()

    abstract fun onDragEnded()

    abstract fun canCapture(view: View, pointerId: Int): Boolean

    abstract fun onStateChanged(state: Int)

    abstract fun onPositionChanged(view: View, left: Int, top: Int)

    abstract fun onReleased(view: View, velocityX: Float, velocityY: Float)

    abstract fun clampHorizontal(view: View, left: Int): Int

    abstract fun clampVertical(view: View, top: Int): Int

    companion object {
        const val NONE = 0

        /**
         * Runs one statement for id, then fetches a list of reminder ids and cleans each one up in
         * its own transaction through ReminderCleanup, passing callback along for alarm work.
         * Returns how many ids were fetched, so an empty list returns 0 without any cleanup. Each
         * item is cast to Number, so a non-numeric row throws ClassCastException.
         */
        @JvmStatic
        suspend fun removeAllReminders(dao: TaskDao, id: Long, callback: (Any) -> Unit): Int {
            runOnDatabase(dao.db, IdQuery(id, 4), false, true)
            val ids = runOnDatabase(dao.db, IdQuery(id, 2), true, true) as List<*>
            for (item in ids) {
                val reminderId = (item as Number).toLong()
                runInTransaction(dao.db, ReminderCleanup(dao, reminderId, callback))
            }
            return ids.size
        }

        /**
         * Moves past one field without decoding it. readSize has already consumed the extra length
         * int when the header's high 16 bits are all set, so the jump starts after that int.
         */
        @JvmStatic
        fun skipField(header: Int, parcel: Parcel) {
            val size = readSize(header, parcel)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        /**
         * A null stepId means the task's own reminder, removed with dao.deleteTaskReminder;
         * otherwise a pair statement keyed by task and step removes the step's reminder. Alarm
         * requests here carry only a time, so CancelAlarm(time) is sent only when countReminders
         * finds no reminder left at that epoch second; another reminder at the same time keeps the
         * alarm.
         */
        @JvmStatic
        suspend fun deleteReminder(dao: TaskDao, id: Long, stepId: Long?, time: Long, callback: (Any) -> Unit) {
            if (stepId == null) {
                dao.deleteTaskReminder(id)
            } else {
                runOnDatabase(dao.db, PairStatement(id, stepId, 1), false, true)
            }
            if (dao.countReminders(time) == 0) {
                callback(CancelAlarm(time))
            }
        }

        /**
         * A step without a time has no reminder to remove, so only the statement on the step's id
         * runs. Otherwise the reminder's epoch second is rebuilt from step.date and step.time with
         * DateUtils.toEpochSecond, the same conversion updateStep uses for the old time.
         */
        @JvmStatic
        suspend fun removeStepReminder(dao: TaskDao, step: Step, callback: (Any) -> Unit) {
            val time = step.time
            if (time != null) {
                dao.removeReminder(step.taskId, step.id, DateUtils.toEpochSecond(step.date, time), callback)
            }
            runOnDatabase(dao.db, IdStatement(step.id, 29), false, true)
        }

        /**
         * Reads the task's reminder times first and only then runs the statement that follows, so
         * the later countReminders checks see the state after it. Each time is cancelled only when
         * nothing else remains at it, and two more statements on the task id run after the alarms
         * are handled.
         */
        @JvmStatic
        suspend fun clearTaskReminders(dao: TaskDao, taskId: Long, callback: (Any) -> Unit) {
            val times = runOnDatabase(dao.db, IdQuery(taskId, 3), true, false) as List<*>
            runOnDatabase(dao.db, IdQuery(taskId, 13), false, true)
            for (item in times) {
                val time = (item as Number).toLong()
                if (dao.countReminders(time) == 0) {
                    callback(CancelAlarm(time))
                }
            }
            runOnDatabase(dao.db, IdStatement(taskId, 27), false, true)
            runOnDatabase(dao.db, IdStatement(taskId, 28), false, true)
        }

        /**
         * Always throws. Example: code 19 with a null message gives "Error code: 19"; with message
         * "x" it gives "Error code: 19, message: x".
         */
        @JvmStatic
        fun throwSqlError(code: Int, message: String?) {
            val builder = StringBuilder()
            builder.append("Error code: $code")
            if (message != null) {
                builder.append(", message: $message")
            }
            throw SQLException(builder.toString())
        }

        /**
         * Pass the end returned by readHeader once all fields are read. Any other position, before
         * or past it, throws ParseException, so a reader that skipped too little or read too far
         * fails here.
         */
        @JvmStatic
        fun checkEnd(end: Int, parcel: Parcel) {
            if (parcel.dataPosition() != end) {
                throw SafeParcelReader.ParseException("Overread allowed size end=$end", parcel)
            }
        }

        /**
         * Compares the stored time, read by step id, with step.time and takes one of three
         * reminder paths. No old time inserts a reminder from step.toReminder(). No new time
         * removes the one at the old epoch second. Two different times move it inside one
         * transaction via ReminderMove. Equal times, including both null, skip reminder work. The
         * step row is written afterwards in every case, and the text sync statement runs only when
         * syncText is set.
         */
        @JvmStatic
        suspend fun updateStep(
            dao: TaskDao,
            step: Step,
            syncText: Boolean,
            schedule: Boolean,
            callback: (Any) -> Unit
        ) {
            val oldTime = runOnDatabase(dao.db, IdStatement(step.id, 26), true, false) as String?
            val time = step.time
            if (time != oldTime) {
                if (oldTime == null) {
                    dao.insertReminder(step.toReminder(), schedule, callback)
                } else if (time == null) {
                    dao.removeReminder(step.taskId, step.id, DateUtils.toEpochSecond(step.date, oldTime), callback)
                } else {
                    // Example: stored "08:00" and new "09:15" both become epoch seconds on
                    // step.date and are passed to ReminderMove as old and new.
                    val oldEpoch = DateUtils.toEpochSecond(step.date, oldTime)
                    val newEpoch = DateUtils.toEpochSecond(step.date, time)
                    runInTransaction(
                        dao.db,
                        ReminderMove(dao, step.taskId, step.id, oldEpoch, newEpoch, schedule, callback)
                    )
                }
            }
            runOnDatabase(dao.db, StepUpdate(step.title, step.time, 1, step.id, step.priority), false, true)
            if (syncText) {
                runOnDatabase(dao.db, StepTextSync(step.title, step.taskId, step.id, 1), false, true)
            }
        }

        /**
         * Handles a parent change first. The new parent is refreshed through dao.refreshParent,
         * and the old one gets a statement by its id. Nothing runs when the parent is unchanged,
         * including null to null. The reminder is then reconciled as in updateStep, with a null
         * step id passed to removeReminder and ReminderMove, before the task row and the optional
         * text sync are written.
         */
        @JvmStatic
        suspend fun updateTask(
            dao: TaskDao,
            task: Task,
            syncText: Boolean,
            schedule: Boolean,
            callback: (Any) -> Unit
        ) {
            val oldParentId = runOnDatabase(dao.db, IdStatement(task.id, 21), true, false) as Long?
            val parentId = task.parentId
            if (parentId != oldParentId) {
                if (parentId != null) {
                    dao.refreshParent(parentId)
                }
                if (oldParentId != null) {
                    runOnDatabase(dao.db, IdQuery(oldParentId, 1), false, true)
                }
            }
            val oldTime = runOnDatabase(dao.db, IdQuery(task.id, 15), true, false) as String?
            val time = task.time
            if (time != oldTime) {
                if (oldTime == null) {
                    dao.insertReminder(task.toReminder(), schedule, callback)
                } else if (time == null) {
                    dao.removeReminder(task.id, null, DateUtils.toEpochSecond(task.date, oldTime), callback)
                } else {
                    val oldEpoch = DateUtils.toEpochSecond(task.date, oldTime)
                    val newEpoch = DateUtils.toEpochSecond(task.date, time)
                    runInTransaction(
                        dao.db,
                        ReminderMove(dao, task.id, null, oldEpoch, newEpoch, schedule, callback)
                    )
                }
            }
            runOnDatabase(
                dao.db,
                TaskUpdate(task.title, task.notes, task.time, task.parentId, task.priority, task.id),
                false,
                true
            )
            if (syncText) {
                runOnDatabase(dao.db, TaskTextSync(task.title, task.notes, task.id), false, true)
            }
        }

        /**
         * Reads the object's header int and its length, then checks that the header's low 16 bits,
         * which is what toChar keeps, equal the expected object id. The length is read before this
         * check, so it may already have consumed an extra length int. Returns the absolute end
         * offset for checkEnd. The test end < start catches Int overflow of start + size, and end
         * > dataSize rejects a length that runs past the parcel.
         */
        @JvmStatic
        fun readHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (header.toChar() != '\u4f45') {
                throw SafeParcelReader.ParseException(
                    "Expected object header. Got 0x" + Integer.toHexString(header), parcel
                )
            }
            val end = size + start
            if (end < start || end > parcel.dataSize()) {
                throw SafeParcelReader.ParseException("Size read is invalid start=$start end=$end", parcel)
            }
            return end
        }

        /**
         * Unwraps ContextWrapper layers through baseContext until an Application appears. A chain
         * that ends in a Context that is neither a wrapper nor an Application throws
         * IllegalStateException.
         */
        @JvmStatic
        fun findApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            var current: Context = context
            while (current is ContextWrapper) {
                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }
            throw IllegalStateException("Could not find an Application in the given context: $context")
        }

        /**
         * Used after readSize for nullable fixed-width fields. Example: size 8 with expected 4
         * reports "Expected size 4 got 8 (0x8)".
         */
        @JvmStatic
        fun checkSize(parcel: Parcel, size: Int, expected: Int) {
            if (size != expected) {
                val hex = Integer.toHexString(size)
                throw SafeParcelReader.ParseException("Expected size $expected got $size (0x$hex)", parcel)
            }
        }

        /**
         * Like checkSize, but it reads the length itself. Call it exactly once per field, before
         * the value, because it may consume an extra length int.
         */
        @JvmStatic
        fun checkFieldSize(parcel: Parcel, header: Int, expected: Int) {
            val size = readSize(header, parcel)
            if (size != expected) {
                val hex = Integer.toHexString(size)
                throw SafeParcelReader.ParseException("Expected size $expected got $size (0x$hex)", parcel)
            }
        }

        // Places moved right after (after = true) or right before target.
        @JvmStatic
        suspend fun moveStep(dao: TaskDao, moved: Step, target: Step, after: Boolean) {
            // Positions are Doubles so that a step can go between two neighbours without
            // renumbering. With after set, a target at 3.0 and a next step at 4.0, moved gets 3.5;
            // with no next step it gets 4.0. Before the target, a previous step at 2.0 gives 2.5,
            // and no previous step gives 1.5. If the target position is missing, or moved is
            // already the adjacent step, nothing is written.
            val position = runOnDatabase(dao.db, IdQuery(target.id, 14), true, false) as Double? ?: return
            val newPosition: Double
            if (after) {
                val next = runOnDatabase(dao.db, PositionStatement(target.taskId, position, 10), true, false) as StepNeighbor
                val nextId = next.id
                if (nextId != null && moved.id == nextId) {
                    return
                }
                val nextPosition = next.position
                newPosition = if (nextPosition == null) {
                    position + 1
                } else {
                    position + (nextPosition - position) / 2
                }
            } else {
                val previous = runOnDatabase(dao.db, PositionStatement(target.taskId, position, 11), true, false) as StepNeighbor
                val previousId = previous.id
                if (previousId != null && moved.id == previousId) {
                    return
                }
                val previousPosition = previous.position
                newPosition = if (previousPosition == null) {
                    position / 2
                } else {
                    previousPosition + (position - previousPosition) / 2
                }
            }
            runOnDatabase(dao.db, PositionStatement(newPosition, moved.id, 12), false, true)
        }

        /**
         * Appends the task after the highest position on the new date, or at 1.0 when the date has
         * none. Each of its reminders then keeps its local time of day on the new date: a 07:30
         * reminder becomes 07:30 on date, converted back to epoch seconds. A reminder is
         * rescheduled only when schedule is set and the new time is still upcoming. The old time's
         * alarm is cancelled only when countReminders finds no reminder left at it. date must be
         * yyyy-MM-dd.
         */
        @JvmStatic
        suspend fun moveTaskToDate(
            dao: TaskDao,
            taskId: Long,
            date: String,
            schedule: Boolean,
            callback: (Any) -> Unit
        ) {
            val maxPosition = runOnDatabase(dao.db, DateQuery(date, 4), true, false) as Double?
            val position = if (maxPosition != null) maxPosition + 1 else 1.0
            runOnDatabase(dao.db, TaskPositionInsert(date, position, taskId), false, true)
            runOnDatabase(dao.db, KeyStatement(date, taskId, 5), false, true)
            val reminders = runOnDatabase(dao.db, IdQuery(taskId, 16), true, false) as List<*>
            for (item in reminders) {
                val reminder = item as ReminderTime
                val oldTime = reminder.time
                val dateTime = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                    .atTime(DateUtils.toLocalDateTime(oldTime).toLocalTime())
                val newTime = DateUtils.epochSecondOf(dateTime)
                val scheduleNow = schedule && TimeHelpers.isUpcoming(newTime)
                val zoneId = ZoneId.systemDefault().id
                runOnDatabase(dao.db, ReminderTimeUpdate(newTime, scheduleNow, zoneId, reminder.reminderId, 0), false, true)
                if (scheduleNow) {
                    callback(ScheduleAlarm(newTime))
                }
                if (dao.countReminders(oldTime) == 0) {
                    callback(CancelAlarm(oldTime))
                }
            }
        }

        // Places moved right after (after = true) or right before target.
        @JvmStatic
        suspend fun moveTask(dao: TaskDao, moved: Task, target: Task, after: Boolean) {
            // Uses the same midpoint scheme as moveStep, but neighbours are looked up among tasks
            // of target.date. Example: a target at 1.0 with no previous task puts moved at 0.5. If
            // moved already sits at that spot, the method returns before any write.
            val position = runOnDatabase(dao.db, IdQuery(target.id, 10), true, false) as Double? ?: return
            val newPosition: Double
            if (after) {
                val next = runOnDatabase(dao.db, NeighborQuery(target.date, position, 1), true, false) as TaskNeighbor
                val nextId = next.id
                if (nextId != null && moved.id == nextId) {
                    return
                }
                val nextPosition = next.position
                newPosition = if (nextPosition == null) {
                    position + 1
                } else {
                    position + (nextPosition - position) / 2
                }
            } else {
                val previous = runOnDatabase(dao.db, NeighborQuery(target.date, position, 0), true, false) as TaskNeighbor
                val previousId = previous.id
                if (previousId != null && moved.id == previousId) {
                    return
                }
                val previousPosition = previous.position
                newPosition = if (previousPosition == null) {
                    position / 2
                } else {
                    previousPosition + (position - previousPosition) / 2
                }
            }
            runOnDatabase(dao.db, PositionStatement(newPosition, moved.id, 9), false, true)
        }

        /**
         * Zero passes; only values below zero throw.
         */
        @JvmStatic
        fun requireNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name may not be negative")
            }
        }

        /**
         * Returns on the first match. Example: "12:30" gives false and "a1" gives true. Any char
         * with code 128 or above counts, whether or not it is a letter. An empty string gives
         * false.
         */
        @JvmStatic
        fun hasLetterOrNonAscii(text: String): Boolean {
            for (char in text) {
                if (char.code >= 128 || Character.isLetter(char)) {
                    return true
                }
            }
            return false
        }

        /**
         * Throws IllegalArgumentException, unlike checkNotNullParam, which throws
         * NullPointerException carrying only the name.
         */
        @JvmStatic
        fun requireArgument(value: Any?, name: String) {
            if (value == null) {
                throw IllegalArgumentException("$name may not be null")
            }
        }

        /**
         * A null reminder is ignored. The insert result is taken as the new row id. The alarm is
         * requested only when schedule is set, the id is positive and reminder.time is still
         * upcoming. Only in that case are ScheduleAlarm sent and the system zone id written with
         * the row id by a further statement.
         */
        @JvmStatic
        suspend fun addReminder(dao: TaskDao, reminder: Reminder?, schedule: Boolean, callback: (Any) -> Unit) {
            if (reminder == null) {
                return
            }
            val id = (runOnDatabase(
                dao.db,
                ReminderInsert(reminder.taskId, reminder.stepId, reminder.time, reminder.zone, reminder.title, reminder.details),
                false,
                true
            ) as Number).toLong()
            if (!schedule || id <= 0L || !TimeHelpers.isUpcoming(reminder.time)) {
                return
            }
            callback(ScheduleAlarm(reminder.time))
            val zoneId = ZoneId.systemDefault().id
            runOnDatabase(dao.db, KeyStatement(zoneId, id, 4), false, true)
        }

        /**
         * Builds the task from the template for date and inserts it through dao.insertTask with
         * the same schedule and callback. A negative id stops the method before the template
         * statement and before any step is created. Each step template becomes an unfinished step
         * on the same date, and the steps are inserted in list order through dao.insertStep.
         */
        @JvmStatic
        suspend fun createFromTemplate(
            dao: TaskDao,
            template: TaskTemplate,
            date: String,
            steps: List<StepTemplate>,
            schedule: Boolean,
            callback: (Any) -> Unit
        ) {
            val task = Task(template.title, template.notes, date, template.time, template.parentId, priority = template.priority)
            val taskId = dao.insertTask(task, schedule, callback)
            if (taskId < 0L) {
                return
            }
            runOnDatabase(dao.db, KeyStatement(template.id, date, 3), false, true)
            for (stepTemplate in steps) {
                val step = Step(taskId, stepTemplate.title, date, stepTemplate.time, stepTemplate.priority, false)
                dao.insertStep(step, schedule, callback)
            }
        }

        /**
         * Appends the step after its task's highest step position: positions 1.0 and 2.5 give 3.5,
         * and a task without steps gives 1.0. The step is stamped with the current epoch second in
         * the system zone. After a successful insert, a statement runs on the task id, and a
         * finished step also triggers dao.updateTaskDone. step.id is set before toReminder() so
         * the reminder refers to the new row. A negative insert result returns without any of
         * this.
         */
        @JvmStatic
        suspend fun addStep(dao: TaskDao, step: Step, schedule: Boolean, callback: (Any) -> Unit) {
            val maxPosition = runOnDatabase(dao.db, IdStatement(step.taskId, 17), true, false) as Double?
            val position = if (maxPosition != null) maxPosition + 1 else 1.0
            val now = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            val id = (runOnDatabase(
                dao.db,
                StepInsert(position, step.taskId, step.title, step.date, step.time, step.priority, step.done, now),
                false,
                true
            ) as Number).toLong()
            if (id < 0L) {
                return
            }
            runOnDatabase(dao.db, IdQuery(step.taskId, 20), false, true)
            if (step.done) {
                dao.updateTaskDone(step.taskId)
            }
            step.id = id
            dao.insertReminder(step.toReminder(), schedule, callback)
        }

        /**
         * Appends the task after the highest position on its date, or at 1.0 when the date has
         * none. A negative id from the insert is returned unchanged, with no parent refresh and no
         * reminder. On success the parent, if any, is refreshed, and task.id is set so that
         * toReminder() refers to the new row. The new id is then returned.
         */
        @JvmStatic
        suspend fun addTask(dao: TaskDao, task: Task, schedule: Boolean, callback: (Any) -> Unit): Long {
            val maxPosition = runOnDatabase(dao.db, DateQuery(task.date, 4), true, false) as Double?
            val position = if (maxPosition != null) maxPosition + 1 else 1.0
            val now = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            val id = (runOnDatabase(
                dao.db,
                TaskInsert(position, task.title, task.notes, task.date, task.time, task.parentId, task.priority, task.pinned, now),
                false,
                true
            ) as Number).toLong()
            if (id < 0L) {
                return id
            }
            val parentId = task.parentId
            if (parentId != null) {
                dao.refreshParent(parentId)
            }
            task.id = id
            dao.insertReminder(task.toReminder(), schedule, callback)
            return id
        }

        /**
         * One check decides both the stored flag and the ScheduleAlarm call, so a new time that is
         * not upcoming is stored unscheduled and no alarm is requested. Task reminders (stepId
         * null) and step reminders use different update statements. In both cases the old time's
         * alarm is cancelled only when no reminder is left at it.
         */
        @JvmStatic
        suspend fun rescheduleReminder(
            dao: TaskDao,
            reminderId: Long,
            stepId: Long?,
            oldTime: Long,
            newTime: Long,
            schedule: Boolean,
            callback: (Any) -> Unit
        ) {
            val scheduleNow = schedule && TimeHelpers.isUpcoming(newTime)
            val zoneId = ZoneId.systemDefault().id
            if (stepId == null) {
                runOnDatabase(dao.db, ReminderTimeUpdate(newTime, scheduleNow, zoneId, reminderId, 1), false, true)
            } else {
                runOnDatabase(dao.db, StepReminderTimeUpdate(newTime, scheduleNow, zoneId, reminderId, stepId), false, true)
            }
            if (scheduleNow) {
                callback(ScheduleAlarm(newTime))
            }
            if (dao.countReminders(oldTime) == 0) {
                callback(CancelAlarm(oldTime))
            }
        }

        /**
         * Does nothing when the step's stored flag cannot be read or already equals done, so
         * repeated calls write nothing. Marking a step done hands the task to dao.updateTaskDone;
         * clearing it runs a statement on the task id instead.
         */
        @JvmStatic
        suspend fun setStepDone(dao: TaskDao, stepId: Long, taskId: Long, done: Boolean) {
            val current = runOnDatabase(dao.db, IdStatement(stepId, 19), true, false) as Boolean?
            if (current == null || current == done) {
                return
            }
            runOnDatabase(dao.db, FlagStatement(stepId, 9, done), false, true)
            if (done) {
                dao.updateTaskDone(taskId)
            } else {
                runOnDatabase(dao.db, IdQuery(taskId, 19), false, true)
            }
        }

        /**
         * Returns null when the step cannot be loaded. For a different date, only the day right
         * after the step's date is accepted. The step is then copied as a new task on that date,
         * with the given time, the step's priority and the parent of the step's task, while the
         * step itself is not changed here. Any other date returns null with nothing written. For
         * the same date, the step's time is rewritten, its old reminder is removed with the pair
         * statement deleteReminder uses for steps, and a reminder for the new time is inserted.
         */
        @JvmStatic
        suspend fun postponeStep(
            dao: TaskDao,
            stepId: Long,
            date: String,
            time: String,
            schedule: Boolean,
            callback: (Any) -> Unit
        ): String? {
            val step = runOnDatabase(dao.db, IdStatement(stepId, 23), true, true) as Step? ?: return null
            if (step.date != date) {
                val locale = Locale.ENGLISH
                // Both dates must be yyyy-MM-dd. plusDays handles month and year ends, so a step
                // on the last day of a month matches only the first day of the next month.
                val nextDay = LocalDate.parse(step.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)).plusDays(1L)
                val target = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", locale))
                if (nextDay == target) {
                    val title = step.title
                    val parentId = runOnDatabase(dao.db, IdStatement(step.taskId, 21), true, false) as Long?
                    val task = Task(title, null, date, time, parentId, priority = step.priority)
                    dao.insertTask(task, schedule, callback)
                    return "postpone_step"
                }
                return null
            }
            runOnDatabase(dao.db, KeyStatement(time, stepId, 6), false, true)
            runOnDatabase(dao.db, PairStatement(step.taskId, stepId, 1), false, true)
            step.time = time
            dao.insertReminder(step.toReminder(), schedule, callback)
            return "postpone_step"
        }

        /**
         * An index past the end of text throws StringIndexOutOfBoundsException from text[index]
         * before the hyphen test runs.
         */
        @JvmStatic
        fun checkHyphen(index: Int, text: String) {
            if (text[index] != '-') {
                val message = "Expected '-' (hyphen) at index $index, but was '" + text[index] + "'"
                throw IllegalArgumentException(message)
            }
        }

        /**
         * As in postponeStep, a different date is accepted only when it is the day after
         * task.date; otherwise null is returned. When the statement on the task id returns a count
         * of zero or less, the task is moved whole: it goes to the end of the new date with the
         * new time, and its reminder is replaced. A positive count makes a copy of the task on the
         * new date instead. For the same date, only the time and the reminder change. The returned
         * string names the path that ran.
         */
        @JvmStatic
        suspend fun postponeTask(
            dao: TaskDao,
            taskId: Long,
            date: String,
            time: String,
            schedule: Boolean,
            callback: (Any) -> Unit
        ): String? {
            val task = runOnDatabase(dao.db, IdStatement(taskId, 20), true, true) as Task? ?: return null
            if (task.date != date) {
                val locale = Locale.ENGLISH
                val nextDay = LocalDate.parse(task.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)).plusDays(1L)
                val target = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", locale))
                if (nextDay != target) {
                    return null
                }
                val count = runOnDatabase(dao.db, IdStatement(taskId, 22), true, false) as Number
                if (count.toInt() <= 0) {
                    val maxPosition = runOnDatabase(dao.db, DateQuery(date, 4), true, false) as Double?
                    val position = if (maxPosition != null) maxPosition + 1 else 1.0
                    runOnDatabase(dao.db, TaskMove(date, time, position, taskId), false, true)
                    runOnDatabase(dao.db, KeyStatement(date, taskId, 5), false, true)
                    dao.deleteTaskReminder(taskId)
                    // task.date and task.time are set before toReminder() so that the new reminder
                    // uses the moved date and time.
                    task.date = date
                    task.time = time
                    dao.insertReminder(task.toReminder(), schedule, callback)
                    return "postpone_task"
                }
                // The task has steps: copy it to the new date and move its steps along.
                task.date = date
                task.time = time
                val newTaskId = dao.insertTask(task, schedule, callback)
                if (newTaskId < 0L) {
                    return null
                }
                // Each loaded step is moved under the copy with the new date and a cleared time
                // before dao.insertStep runs. The original task row is not deleted in this method.
                val steps = runOnDatabase(dao.db, IdQuery(taskId, 11), true, true) as Iterable<*>
                for (item in steps) {
                    val step = item as Step
                    step.taskId = newTaskId
                    step.date = date
                    step.time = null
                    dao.insertStep(step, schedule, callback)
                }
                return "postpone_task_timed_step"
            }
            runOnDatabase(dao.db, KeyStatement(time, taskId, 7), false, true)
            dao.deleteTaskReminder(taskId)
            task.time = time
            dao.insertReminder(task.toReminder(), schedule, callback)
            return "postpone_task"
        }

        @JvmStatic
        fun checkNotNullParam(value: Any?, name: String) {
            if (value == null) {
                throw NullPointerException(name)
            }
        }

        /**
         * Any non-zero int reads as true. The field must be exactly 4 bytes, or checkFieldSize
         * throws.
         */
        @JvmStatic
        fun readBoolean(header: Int, parcel: Parcel): Boolean {
            checkFieldSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        /**
         * A zero length encodes null. Any length other than 4 throws ParseException.
         */
        @JvmStatic
        fun readBooleanObject(header: Int, parcel: Parcel): Boolean? {
            val size = readSize(header, parcel)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 4)
            return parcel.readInt() != 0
        }

        /**
         * A zero length encodes null. Otherwise the field must be exactly 8 bytes.
         */
        @JvmStatic
        fun readDoubleObject(header: Int, parcel: Parcel): Double? {
            val size = readSize(header, parcel)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 8)
            return parcel.readDouble()
        }

        /**
         * Changes the objects passed in: task.date is overwritten before the insert, and each step
         * gets the new task id and date. A negative id from insertTask stops the method before any
         * step is inserted. Unlike the copy path in postponeTask, the steps keep their own time.
         */
        @JvmStatic
        suspend fun copyTask(
            dao: TaskDao,
            task: Task,
            date: String,
            steps: List<*>,
            schedule: Boolean,
            callback: (Any) -> Unit
        ) {
            task.date = date
            val taskId = dao.insertTask(task, schedule, callback)
            if (taskId < 0L) {
                return
            }
            for (item in steps) {
                val step = item as Step
                step.taskId = taskId
                step.date = date
                dao.insertStep(step, schedule, callback)
            }
        }

        /**
         * After reading, the position is set to start + size, so any bytes left in the field are
         * skipped. A zero length returns null after only the header and length have been consumed.
         */
        @JvmStatic
        fun readBinder(header: Int, parcel: Parcel): IBinder? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(start + size)
            return binder
        }

        /**
         * The field holds the unscaled value as a byte array, read as a two's-complement
         * big-endian BigInteger, followed by the scale. Example: the bytes of 12345 with scale 2
         * give 123.45.
         */
        @JvmStatic
        fun readBigDecimal(header: Int, parcel: Parcel): BigDecimal? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bytes = parcel.createByteArray()
            val scale = parcel.readInt()
            parcel.setDataPosition(start + size)
            return BigDecimal(BigInteger(bytes), scale)
        }

        /**
         * Fails with ParseException unless the field is exactly 4 bytes.
         */
        @JvmStatic
        fun readInt(header: Int, parcel: Parcel): Int {
            checkFieldSize(parcel, header, 4)
            return parcel.readInt()
        }

        /**
         * Like readBinder, the final jump to start + size keeps the next header aligned even if
         * readBundle reads less than the field holds.
         */
        @JvmStatic
        fun readBundle(header: Int, parcel: Parcel): Bundle? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(start + size)
            return bundle
        }

        /**
         * A zero length encodes null; otherwise the field must be exactly 4 bytes.
         */
        @JvmStatic
        fun readIntObject(header: Int, parcel: Parcel): Int? {
            val size = readSize(header, parcel)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readByteArray(header: Int, parcel: Parcel): ByteArray? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bytes = parcel.createByteArray()
            parcel.setDataPosition(start + size)
            return bytes
        }

        /**
         * Fixed 8-byte field; any other length throws ParseException.
         */
        @JvmStatic
        fun readLong(header: Int, parcel: Parcel): Long {
            checkFieldSize(parcel, header, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun readIntArray(header: Int, parcel: Parcel): IntArray? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val ints = parcel.createIntArray()
            parcel.setDataPosition(start + size)
            return ints
        }

        @JvmStatic
        fun readLongObject(header: Int, parcel: Parcel): Long? {
            val size = readSize(header, parcel)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 8)
            return parcel.readLong()
        }

        /**
         * The field holds an element count followed by that many ints. A count of 0 gives an empty
         * list, not null; only a zero-length field gives null. The jump to start + size sets the
         * final position from the field length rather than the count.
         */
        @JvmStatic
        fun readIntList(header: Int, parcel: Parcel): ArrayList<Int>? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val list = ArrayList<Int>()
            val count = parcel.readInt()
            for (index in 0 until count) {
                list.add(parcel.readInt())
            }
            parcel.setDataPosition(start + size)
            return list
        }

        // The size is in the high 16 bits of the header unless they are all set; then it follows as an int.
        @JvmStatic
        fun readSize(header: Int, parcel: Parcel): Int {
            // Example: header 0x00080003 has high bits 0x0008, so the size is 8 and nothing is
            // read. Header 0xFFFF0003 has all high bits set, so the size is the next int in the
            // parcel.
            if ((header and 0xffff.inv()) != -65536) {
                return (header shr 16) and 0xffff
            }
            return parcel.readInt()
        }

        /**
         * The creator may read less than the field holds; the jump to start + size puts the
         * position back on the next header.
         */
        @JvmStatic
        fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val parcelable = creator.createFromParcel(parcel) as Parcelable
            parcel.setDataPosition(start + size)
            return parcelable
        }

        /**
         * Reads bytes 60 to 63 of an SQLite database file, where the format keeps the user
         * version, as a big-endian int, ByteBuffer's default order. A shared lock on exactly those
         * bytes is requested, and use releases it by closing the channel. A file shorter than 64
         * bytes makes read return fewer than 4 bytes or -1, which throws IOException. rewind is
         * called through the Buffer type, so it links against the base-class method on older Java
         * runtimes.
         */
        @JvmStatic
        fun readDatabaseVersion(file: File): Int {
            FileInputStream(file).channel.use { channel ->
                val buffer = ByteBuffer.allocate(4)
                channel.tryLock(60L, 4L, true)
                channel.position(60L)
                if (channel.read(buffer) != 4) {
                    throw IOException("Bad database header, unable to read 4 bytes at offset 60")
                }
                (buffer as Buffer).rewind()
                return buffer.getInt()
            }
        }

        /**
         * A zero length encodes null. Otherwise the string is read, and the position then moves to
         * the end of the field.
         */
        @JvmStatic
        fun readString(header: Int, parcel: Parcel): String? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val string = parcel.readString()
            parcel.setDataPosition(start + size)
            return string
        }

        // Renumbers the positions of a task's steps in the given order; -1 for an unknown order, -2 for no steps.
        @JvmStatic
        suspend fun reorderSteps(dao: TaskDao, taskId: Long, order: Int): Int {
            // Orders 1, 2 and 3 each select a different query of the task's step ids. Positions
            // are rewritten as 1.0, 2.0 and so on in the returned order, so three ids end at 1.0
            // to 3.0 and the method returns 3.
            val list: List<*> = when (order) {
                1 -> runOnDatabase(dao.db, IdQuery(taskId, 9), true, false) as List<*>
                2 -> runOnDatabase(dao.db, IdQuery(taskId, 6), true, false) as List<*>
                3 -> runOnDatabase(dao.db, IdQuery(taskId, 0), true, false) as List<*>
                else -> return -1
            }
            if (list.size == 0) {
                return -2
            }
            for ((index, item) in list.withIndex()) {
                val id = (item as Number).toLong()
                runOnDatabase(dao.db, PositionStatement(index + 1.0, id, 12), false, true)
                if (index == list.size - 1) {
                    return list.size
                }
            }
            return -1
        }

        @JvmStatic
        fun readStringArray(header: Int, parcel: Parcel): Array<String>? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val strings = parcel.createStringArray()
            parcel.setDataPosition(start + size)
            return strings
        }

        // Renumbers the positions of a date's tasks in the given order; -1 for an unknown order, -2 for no tasks.
        @JvmStatic
        suspend fun reorderTasks(dao: TaskDao, date: String, order: Int): Int {
            // Does for a date's task ids what reorderSteps does for steps: two tasks end at 1.0
            // and 2.0 and 2 is returned. Fractional positions left by moveTask become whole
            // numbers for every task the query returns.
            val list: List<*> = when (order) {
                1 -> runOnDatabase(dao.db, DateQuery(date, 5), true, false) as List<*>
                2 -> runOnDatabase(dao.db, DateQuery(date, 6), true, false) as List<*>
                3 -> runOnDatabase(dao.db, DateQuery(date, 3), true, false) as List<*>
                else -> return -1
            }
            if (list.size == 0) {
                return -2
            }
            for ((index, item) in list.withIndex()) {
                val id = (item as Number).toLong()
                runOnDatabase(dao.db, PositionStatement(index + 1.0, id, 9), false, true)
                if (index == list.size - 1) {
                    return list.size
                }
            }
            return -1
        }

        @JvmStatic
        fun readStringList(header: Int, parcel: Parcel): ArrayList<String>? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val list = parcel.createStringArrayList()
            parcel.setDataPosition(start + size)
            return list
        }

        /**
         * Elements are built by creator; a zero length returns null instead of an empty array.
         */
        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            return array
        }

        /**
         * Writes the flag on the step, then runs a sync statement for the task and step pair, then
         * reads the step's done state. If that read returns null, nothing more runs. Setting the
         * flag runs one statement on the task and, for a finished step, the statement setStepDone
         * runs when a step is un-done. Clearing the flag runs the task statement that addStep also
         * runs and, for a finished step, calls dao.updateTaskDone.
         */
        @JvmStatic
        suspend fun setStepFlag(dao: TaskDao, stepId: Long, taskId: Long, flag: Boolean) {
            runOnDatabase(dao.db, FlagStatement(stepId, 13, flag), false, true)
            runOnDatabase(dao.db, StepFlagSync(taskId, stepId, flag), false, true)
            val done = runOnDatabase(dao.db, IdStatement(stepId, 19), true, false) as Boolean? ?: return
            if (flag) {
                runOnDatabase(dao.db, IdQuery(taskId, 12), false, true)
                if (done) {
                    runOnDatabase(dao.db, IdQuery(taskId, 19), false, true)
                }
                return
            }
            runOnDatabase(dao.db, IdQuery(taskId, 20), false, true)
            if (!done) {
                return
            }
            dao.updateTaskDone(taskId)
        }

        /**
         * Same layout as readTypedArray, but it returns an ArrayList.
         */
        @JvmStatic
        fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val size = readSize(header, parcel)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(start + size)
            return list
        }

        /**
         * Writes the flag through three statements on the task id, then looks up the task's
         * parent. With a parent, setting the flag runs the statement updateTask runs on an old
         * parent, and clearing it calls dao.refreshParent, as updateTask does for a new parent. A
         * task without a parent stops after the three writes.
         */
        @JvmStatic
        suspend fun setTaskFlag(dao: TaskDao, taskId: Long, flag: Boolean) {
            runOnDatabase(dao.db, FlagStatement(taskId, 11, flag), false, true)
            runOnDatabase(dao.db, FlagStatement(taskId, 12, flag), false, true)
            runOnDatabase(dao.db, FlagStatement(taskId, 10, flag), false, true)
            val parentId = runOnDatabase(dao.db, IdStatement(taskId, 21), true, false) as Long?
            if (parentId != null) {
                if (flag) {
                    runOnDatabase(dao.db, IdQuery(parentId, 1), false, true)
                } else {
                    dao.refreshParent(parentId)
                }
            }
        }

        // Runs block inside a database transaction.
        @JvmStatic
        suspend fun runInTransaction(db: D_2, block: suspend () -> Any?): Any? = db.withTransaction(block)

        // Runs block on a database connection, as a read or as a write, inside a transaction or not.
        @JvmStatic
        suspend fun runOnDatabase(db: D_2, block: (SQLiteConnection) -> Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
            performSuspending(db, readOnly, inTransaction, block)

        // The widget's preferences (keys end with the widget id), read by app.util2's
        // readWidgetSettings / readWidgetConfig and appwidget.WidgetPreferences.getDate.
        @JvmStatic
        fun loadWidgetConfig(preferences: SharedPreferences, id: Int): WidgetConfig {
            // Missing values fall back to theme 2, opacity 100, category filter -1 and
            // hide-completed true. A missing date means today in the system zone. A stored date
            // must be yyyy-MM-dd, or LocalDate.parse throws.
            val theme = preferences.getInt("app_widget_theme_new_$id", 2)
            val opacity = preferences.getInt("app_widget_opacity_$id", 100)
            val string = preferences.getString("app_widget_date_$id", null)
            val date = if (string != null) {
                LocalDate.parse(string, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            } else {
                LocalDate.now()
            }
            val categoryFilter = preferences.getLong("app_widget_category_filter_$id", -1L)
            val hideCompleted = preferences.getBoolean("app_widget_hide_completed_$id", true)
            return WidgetConfig(id, theme, opacity, date, categoryFilter, hideCompleted)
        }

        /**
         * Unlike loadWidgetConfig and loadWidgetTheme, a missing date gives null instead of today,
         * so callers can tell an unset date apart.
         */
        @JvmStatic
        fun loadWidgetDate(preferences: SharedPreferences, id: Int): LocalDate? {
            val string = preferences.getString("app_widget_date_$id", null)
            if (string != null) {
                return LocalDate.parse(string, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            }
            return null
        }

        /**
         * Reads the same theme and date keys, with the same defaults, as loadWidgetConfig, and
         * leaves out opacity, category and hide-completed.
         */
        @JvmStatic
        fun loadWidgetTheme(preferences: SharedPreferences, id: Int): WidgetDateConfig {
            val theme = preferences.getInt("app_widget_theme_new_$id", 2)
            val string = preferences.getString("app_widget_date_$id", null)
            val date: LocalDate
            if (string != null) {
                date = LocalDate.parse(string, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            } else {
                date = LocalDate.now()
            }
            return WidgetDateConfig(id, theme, date)
        }
    }
}
