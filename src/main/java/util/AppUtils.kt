/*
 * Gathers static helpers for an Android task app: keyboard and layout-parameter tweaks, alarms for
 * task reminders and a daily service, category reordering, day-rollover copying of routines and
 * unfinished tasks, argument checks, immutable collection copies, and conversion between org.json
 * trees and JsonReader or JsonWriter streams. Companion members carry @JvmStatic, so Java calls
 * them as static methods of AppUtils. Database work goes to common.AppUtils.runOnDatabase or
 * runInTransaction as query objects. The rollover methods schedule reminders through a lambda that
 * forwards ScheduleAlarm operations to scheduleTaskReminder. The only mutable shared state is
 * suppressLayoutSupported, which setSuppressLayoutCompat may clear.
 */
package util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.doBeforeTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.ViewModelProvider
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.google.android.material.snackbar.Snackbar
import ui.ThemeUtils
import app.daily_tasks.workers.DailyWorkService
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import alarm.ScheduleAlarm
import app.client.AdjacentCategoryQuery
import app.client.CategoryDao
import app.client.CategoryInsertQuery
import dao.DateQuery
import dao.IdQuery
import dao.MaxPositionQuery
import dao.PositionUpdate
import dao.ReminderTimesQuery
import dao.ReminderZoneUpdate
import dao.RoutineDayQuery
import dao.RoutineTaskInsert
import dao.TaskIdQuery
import dao.UncompletedTaskCopy
import D1.Category
import entity.CategoryPosition
import entity.Routine
import entity.TaskEntry
import io.ktor.client.network.sockets.ConnectTimeoutException
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.yield
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import tasks.TaskNotifier
import time.TimeUtils

/**
 * Subclasses must supply fetchRecaptchaToken; the other members declared here are companion
 * helpers that need no instance.
 */
abstract class AppUtils {

    companion object {

        /**
         * Starts true and drops to false the first time suppressLayout throws NoSuchMethodError
         * below Android Q. After that, the pre-Q path of setSuppressLayoutCompat skips the call
         * for the rest of the process.
         */
        @JvmField
        var suppressLayoutSupported = true

        /**
         * Requests the soft keyboard for this field with SHOW_IMPLICIT, a softer request than a
         * forced show; the field is expected to hold focus for the request to take effect.
         */
        @JvmStatic
        fun EditText.showKeyboard() {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Hides by this view's window token rather than by the view itself, so the keyboard closes
         * whichever field in the same window opened it.
         */
        @JvmStatic
        fun EditText.hideKeyboard() {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }

        /**
         * From Q on, the public method is called directly. Below Q, suppressLayout is tried
         * anyway, and a NoSuchMethodError clears suppressLayoutSupported. On such a device the
         * first call does nothing and every later pre-Q call is skipped outright.
         */
        @JvmStatic
        fun ViewGroup.setSuppressLayoutCompat(suppressLayout: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.suppressLayout(suppressLayout)
            } else if (AppUtils.suppressLayoutSupported) {
                try {
                    this.suppressLayout(suppressLayout)
                } catch (e: NoSuchMethodError) {
                    AppUtils.suppressLayoutSupported = false
                }
            }
        }

        /**
         * Writes the height back through setLayoutParams so the change is laid out again. A view
         * without layout params, for example one not yet added to a parent, is left unchanged.
         */
        @JvmStatic
        fun View.setLayoutHeight(height: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams != null) {
                layoutParams.height = height
                setLayoutParams(layoutParams)
            }
        }

        /**
         * Only FrameLayout params carry gravity; for any other parent type the call does nothing.
         */
        @JvmStatic
        fun View.setFrameGravity(gravity: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.gravity = gravity
                setLayoutParams(layoutParams)
            }
        }

        /**
         * Like the other margin setters below, acts only when the params are MarginLayoutParams
         * and silently ignores other types; reassigning the params is what schedules the new
         * layout.
         */
        @JvmStatic
        fun View.setLeftMargin(leftMargin: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = leftMargin
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun View.setRightMargin(rightMargin: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.rightMargin = rightMargin
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun View.setTopMargin(topMargin: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = topMargin
                setLayoutParams(layoutParams)
            }
        }

        @JvmStatic
        fun View.setBottomMargin(bottomMargin: Int) {
            val layoutParams = this.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = bottomMargin
                setLayoutParams(layoutParams)
            }
        }

        /**
         * Converts storedTime with TimeUtils.toEpochMillis and tests it against an inclusive
         * window from now to two days later in the system zone. With now at 10:00 on a Monday,
         * 09:59 that Monday is outside and 10:00 on Wednesday is inside.
         */
        @JvmStatic
        fun isWithinTwoDays(storedTime: Long): Boolean {
            val now = LocalDateTime.now()
            val start = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            // plusDays on the local date-time keeps the wall-clock hour, so across a
            // daylight-saving change the window spans 47 or 49 hours rather than 48.
            val limit = now.plusDays(2L)
            val end = limit.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val millis = TimeUtils.toEpochMillis(storedTime)
            return start <= millis && millis <= end
        }

        /**
         * Wraps a type as an invariant projection, the form used for a generic argument marked
         * neither in nor out.
         */
        @JvmStatic
        fun invariantProjection(type: KType): KTypeProjection {
            return KTypeProjection(KVariance.INVARIANT, type)
        }

        /**
         * Gives moved a fractional position between target and target's neighbour on the chosen
         * side, so only the moved row is written. It stops without writing when target has no
         * stored position, or when that neighbour is moved itself.
         */
        @JvmStatic
        suspend fun moveCategory(
            categoryDao: CategoryDao,
            moved: Category,
            target: Category,
            placeAfter: Boolean
        ) {
            // A null position for target ends the move with nothing changed.
            val targetPosition =
                (common.AppUtils.runOnDatabase(categoryDao.db, IdQuery(target.id, 0), true, false) as Double?) ?: return
            val newPosition: Double
            // Placing after: with target at 2.0 and the neighbour at 3.0, the new position is the
            // midpoint 2.5. With no neighbour position it is target plus one, 3.0.
            if (placeAfter) {
                val neighbor = common.AppUtils.runOnDatabase(
                    categoryDao.db,
                    AdjacentCategoryQuery(target.groupId, 1, targetPosition),
                    true,
                    false
                ) as CategoryPosition
                // The neighbour on this side is moved itself, so moved already sits next to target
                // and nothing is written.
                if (neighbor.id == moved.id) {
                    return
                }
                val neighborPosition = neighbor.position
                newPosition = if (neighborPosition == null) {
                    targetPosition + 1
                } else {
                    (neighborPosition - targetPosition) / 2 + targetPosition
                }
            } else {
                // Placing before: with target at 2.0 and the neighbour at 1.0, the result is 1.5.
                // With no neighbour position the target is halved to 1.0, which stays between zero
                // and a positive target.
                val neighbor = common.AppUtils.runOnDatabase(
                    categoryDao.db,
                    AdjacentCategoryQuery(target.groupId, 0, targetPosition),
                    true,
                    false
                ) as CategoryPosition
                if (neighbor.id == moved.id) {
                    return
                }
                val neighborPosition = neighbor.position
                newPosition = if (neighborPosition == null) {
                    targetPosition / 2
                } else {
                    (targetPosition - neighborPosition) / 2 + neighborPosition
                }
            }
            // Only the moved category's position is written; every other row keeps its value, so
            // repeated moves into one gap keep halving it.
            common.AppUtils.runOnDatabase(categoryDao.db, PositionUpdate(newPosition, moved.id, 0), false, true)
        }

        /**
         * Resolves datastore/<name>.preferences_pb under the application context's files directory
         * without creating the file. For example, name "settings" gives
         * datastore/settings.preferences_pb. Using applicationContext makes the path the same
         * whichever context is passed.
         */
        @JvmStatic
        fun preferencesDataStoreFile(context: Context, name: String): File {
            val fileName = name + ".preferences_pb"
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        /**
         * Builds one PendingIntent per reminder time. The intent data is set to the intent's own
         * URI, which encodes the reminder_time extra, and PendingIntent matching compares data but
         * not extras. So two times sharing request code 0 do not overwrite each other.
         * cancelTaskReminder must build the identical intent to find it again.
         */
        @JvmStatic
        fun AlarmManager.scheduleTaskReminder(context: Context, reminderTime: Long) {
            val intent = Intent().setClassName(context, "app.daily_tasks.notifications.TaskReminderReceiver")
            intent.action = "app.daily_tasks.TASK_REMINDER"
            intent.putExtra("reminder_time", reminderTime)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            // The stored reminder time is converted to epoch milliseconds, the unit RTC_WAKEUP
            // expects.
            val triggerAt = TimeUtils.toEpochMillis(reminderTime)
            // Any Throwable from the alarm calls is caught and recorded by Crashlytics, so it never
            // reaches the caller.
            try {
                // From API 31, exact alarms need a permission that can be revoked. Without it the
                // alarm falls back to the inexact setAndAllowWhileIdle, which may fire later than
                // triggerAt.
                if (Build.VERSION.SDK_INT >= 31 && !canScheduleExactAlarms()) {
                    setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
                    return
                }
                setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Rebuilds exactly the intent scheduleTaskReminder uses for reminderTime. FLAG_NO_CREATE
         * makes getBroadcast return null instead of creating a new PendingIntent when none
         * matches, and then there is nothing to cancel.
         */
        @JvmStatic
        fun AlarmManager.cancelTaskReminder(context: Context, reminderTime: Long) {
            val intent = Intent().setClassName(context, "app.daily_tasks.notifications.TaskReminderReceiver")
            intent.action = "app.daily_tasks.TASK_REMINDER"
            intent.putExtra("reminder_time", reminderTime)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val broadcast = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
            )
            if (broadcast != null) {
                cancel(broadcast)
            }
        }

        /**
         * Schedules an alarm for each reminder time from time (or now) up to two days later. It
         * then writes the current system zone id for the range from start to the last time
         * scheduled. Nothing happens when the task_reminder preference is off; it defaults to on.
         * Null manager, database or preferences fall back to the system service,
         * AppDatabase.getInstance and the "data" preferences file.
         */
        @JvmStatic
        suspend fun scheduleUpcomingReminders(
            context: Context,
            time: LocalDateTime?,
            manager: AlarmManager?,
            database: AppDatabase?,
            preferences: SharedPreferences?,
            adjustMidnight: Boolean
        ) {
            if (!(preferences ?: context.getSharedPreferences("data", Context.MODE_PRIVATE))
                    .getBoolean("task_reminder", true)
            ) {
                return
            }
            var from = time ?: LocalDateTime.now()
            val alarmManager = manager ?: context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val db = database ?: AppDatabase.getInstance(context)
            // At hour 0 only the minute is reset and the seconds stay: a run at 00:05:30 starts
            // from 00:00:30.
            if (adjustMidnight && from.hour == 0) {
                from = from.withMinute(0)
            }
            // Start and end are in the stored time format that ReminderTimesQuery and
            // TimeUtils.toEpochMillis work with.
            val start = TimeUtils.toStoredTime(from)
            val end = TimeUtils.toStoredTime(from.plusDays(2L))
            val reminderDao = db.reminderDao()
            val reminderTimes =
                common.AppUtils.runOnDatabase(reminderDao.db, ReminderTimesQuery(start, end, 0), true, true) as List<*>
            for (reminderTime in reminderTimes) {
                alarmManager.scheduleTaskReminder(context, (reminderTime as Number).toLong())
            }
            // With no reminders in the window there is no range to tag, so the zone update is
            // skipped.
            if (reminderTimes.isEmpty()) {
                return
            }
            val updateDao = db.reminderDao()
            // The last element of the query result becomes the upper bound of the zone update.
            // start stays the lower bound even when the first reminder is later.
            val lastTime = (reminderTimes.last() as Number).toLong()
            val zoneId = ZoneId.systemDefault().id
            common.AppUtils.runOnDatabase(updateDao.db, ReminderZoneUpdate(zoneId, start, lastTime, 0), false, true)
        }

        /**
         * Reschedules from the current moment with the "data" preferences and no midnight
         * adjustment. It shares scheduleUpcomingReminders' two-day window and task_reminder check.
         */
        @JvmStatic
        suspend fun rescheduleReminders(context: Context, manager: AlarmManager?, database: AppDatabase?) {
            scheduleUpcomingReminders(context, null, manager, database, null, false)
        }

        /**
         * Schedules the daily service for 00:00:30 on the next local day, whatever the time of the
         * call: called at 15:00, it fires at 00:00:30 that night. Each call builds the same
         * PendingIntent with request code 0, so AlarmManager replaces any earlier daily alarm
         * instead of adding another. From API 26 a foreground-service PendingIntent is used,
         * matching that release's background service limits.
         */
        @JvmStatic
        fun AlarmManager.scheduleDailyWork(context: Context) {
            val intent = Intent(context, DailyWorkService::class.java).setAction("app.daily_tasks.DAILY_WORK")
            val sdk = Build.VERSION.SDK_INT
            val pendingIntent = if (sdk >= 26) {
                PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            }
            val time = LocalDate.now().plusDays(1L).atTime(LocalTime.of(0, 0, 30))
            try {
                // Uses the same exact-alarm fallback as scheduleTaskReminder. A Throwable from
                // either call is recorded by Crashlytics and not rethrown.
                if (sdk >= 31 && !canScheduleExactAlarms()) {
                    setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                        pendingIntent
                    )
                    return
                }
                setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    pendingIntent
                )
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Sets or clears only the strike-through bit, leaving other paint flags such as underline
         * as they were.
         */
        @JvmStatic
        fun setStrikeThrough(view: TextView, value: Boolean) {
            view.paintFlags = if (value) {
                view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        /**
         * Appends category after the highest position in its group: a maximum of 4.5 gives 5.5,
         * and an empty group gives 1.0. createdAt is epoch seconds in the system zone. The method
         * returns whatever the insert query produces.
         */
        @JvmStatic
        suspend fun insertCategoryLast(categoryDao: CategoryDao, category: Category): Any? {
            val lastPosition =
                common.AppUtils.runOnDatabase(categoryDao.db, MaxPositionQuery(category.groupId, 2), true, false) as Double?
            val position = if (lastPosition != null) lastPosition + 1 else 1.0
            val createdAt = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            return common.AppUtils.runOnDatabase(
                categoryDao.db,
                CategoryInsertQuery(position, category.name, category.color, category.groupId, createdAt),
                false,
                true
            )
        }

        /**
         * Inserts every routine due on day, each with its steps in its own transaction, passing
         * the task_reminder flag and the scheduler lambda to RoutineTaskInsert. When at least one
         * routine matched, it notifies through TaskNotifier and logs an event named by
         * inBackground, whose item_count is the routine count. Null arguments fall back to today,
         * the system alarm service, the shared database and the "data" preferences.
         */
        @JvmStatic
        suspend fun addRoutineTasks(
            context: Context,
            date: LocalDate?,
            manager: AlarmManager?,
            database: AppDatabase?,
            preferences: SharedPreferences?,
            inBackground: Boolean
        ) {
            val day = date ?: LocalDate.now()
            val alarmManager = manager ?: context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val db = database ?: AppDatabase.getInstance(context)
            val prefs = preferences ?: context.getSharedPreferences("data", Context.MODE_PRIVATE)
            val remind = prefs.getBoolean("task_reminder", true)
            val scheduler: (Any) -> Unit = { op -> if (op is ScheduleAlarm) alarmManager.scheduleTaskReminder(context, op.alarm) }
            val routineDao = db.routineDao()
            // Formatting with Locale.ENGLISH keeps the digits and separators of the yyyy-MM-dd
            // text the same on any device locale.
            val dateText = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            // LIKE patterns matching "-<number>-" inside the stored day lists
            val dayOfWeekPattern = "%-${day.dayOfWeek.value}-%"
            // For Tuesday the 14th the patterns are %-2-% and %-14-%, with Monday counted as 1.
            // The surrounding hyphens stop 1 from matching inside 14.
            val dayOfMonthPattern = "%-${day.dayOfMonth}-%"
            // True only on the month's final day, for example the 30th in a 30-day month or the
            // 29th of a leap-year February.
            val isLastDayOfMonth = day.dayOfMonth == day.lengthOfMonth()
            val routines = common.AppUtils.runOnDatabase(
                routineDao.db,
                RoutineDayQuery(dateText, dayOfWeekPattern, dayOfMonthPattern, isLastDayOfMonth, 0),
                true,
                true
            ) as List<*>
            for (item in routines) {
                val routine = item as Routine
                // Steps are read outside the transaction and handed to RoutineTaskInsert together
                // with the date text, the reminder flag and the scheduler.
                val steps = common.AppUtils.runOnDatabase(db.routineDao().db, IdQuery(routine.id, 9), true, true) as List<*>
                val taskDao = db.taskDao()
                val taskDate = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                common.AppUtils.runInTransaction(
                    taskDao.db,
                    RoutineTaskInsert(taskDao, routine, taskDate, steps, remind, scheduler)
                )
            }
            // Skipped when no routine matched, so an empty day produces neither a notification nor
            // an event.
            if (routines.isNotEmpty()) {
                TaskNotifier.onTasksAdded(context, prefs, day)
                val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val event = if (inBackground) "add_routines_background" else "add_routines_foreground"
                val bundle = Bundle()
                bundle.putString("item_count", routines.size.toString())
                analytics.logEvent(event, bundle)
            }
        }

        /**
         * Runs only when copy_uncompleted is on; it defaults to off. Unless the check at the start
         * reports day as done, it copies the previous day's tasks returned by DateQuery into day,
         * each with its steps in its own transaction. TaskNotifier and analytics then run as in
         * addRoutineTasks. A final DateQuery write for day follows whether or not anything was
         * copied.
         */
        @JvmStatic
        suspend fun copyUncompletedTasks(
            context: Context,
            date: LocalDate?,
            manager: AlarmManager?,
            database: AppDatabase?,
            preferences: SharedPreferences?,
            inBackground: Boolean
        ) {
            val prefs = preferences ?: context.getSharedPreferences("data", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("copy_uncompleted", false)) {
                return
            }
            val day = date ?: LocalDate.now()
            val alarmManager = manager ?: context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val db = database ?: AppDatabase.getInstance(context)
            val checkDao = db.taskDao()
            val dateText = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            // A true result ends the method before anything is read or copied.
            val alreadyCopied = common.AppUtils.runOnDatabase(checkDao.db, DateQuery(dateText, 0), true, true) as Boolean
            if (alreadyCopied) {
                return
            }
            val remind = prefs.getBoolean("task_reminder", true)
            val scheduler: (Any) -> Unit = { op -> if (op is ScheduleAlarm) alarmManager.scheduleTaskReminder(context, op.alarm) }
            val previousDao = db.taskDao()
            // The source is the day before, so for the 1st of a month the tasks come from the last
            // day of the previous month.
            val previousDate = day.minusDays(1L)
            val previousText = previousDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            val tasks = common.AppUtils.runOnDatabase(previousDao.db, DateQuery(previousText, 1), true, true) as List<*>
            for (item in tasks) {
                val task = item as TaskEntry
                val steps = common.AppUtils.runOnDatabase(db.taskDao().db, TaskIdQuery(task.id, 11), true, true) as List<*>
                val taskDao = db.taskDao()
                val taskDate = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                common.AppUtils.runInTransaction(
                    taskDao.db,
                    UncompletedTaskCopy(taskDao, task, taskDate, steps, remind, scheduler)
                )
            }
            if (tasks.isNotEmpty()) {
                TaskNotifier.onTasksAdded(context, prefs, day)
                val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val event = if (inBackground) "copy_uncompleted_background" else "copy_uncompleted_foreground"
                val bundle = Bundle()
                bundle.putString("item_count", tasks.size.toString())
                analytics.logEvent(event, bundle)
            }
            val markDao = db.taskDao()
            val markText = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            // Runs even with an empty task list, using the same date text as the check at the
            // start.
            common.AppUtils.runOnDatabase(markDao.db, DateQuery(markText, 2), false, true)
        }

        /**
         * Returns "unspecified" for null or empty text and the bare digit for requester_type_0 to
         * requester_type_8 ("requester_type_3" gives "3"). Any other text is returned unchanged.
         */
        @JvmStatic
        fun requesterTypeNumber(value: String?): String? {
            if (TextUtils.isEmpty(value)) {
                return "unspecified"
            }
            return when (value) {
                "requester_type_0" -> "0"
                "requester_type_1" -> "1"
                "requester_type_2" -> "2"
                "requester_type_3" -> "3"
                "requester_type_4" -> "4"
                "requester_type_5" -> "5"
                "requester_type_6" -> "6"
                "requester_type_7" -> "7"
                "requester_type_8" -> "8"
                else -> value
            }
        }

        /**
         * Every emitted value is the text after an edit. The listener is removed when collection
         * stops.
         */
        @JvmStatic
        @OptIn(ExperimentalCoroutinesApi::class)
        val EditText.textChanges
            get(): Flow<CharSequence?> = callbackFlow {
                // trySend never suspends; if the flow's buffer is full, the value is dropped
                // rather than blocking the text callback.
                val listener = doOnTextChanged { text, _, _, _ ->
                    trySend(text)
                }

                // awaitClose keeps the producer open until the collector cancels. callbackFlow
                // throws IllegalStateException if its block returns without it.
                awaitClose { removeTextChangedListener(listener) }
            }

        /**
         * Returns null for null, empty or whitespace-only text, otherwise the text without leading
         * or trailing whitespace: "  ab " gives "ab".
         */
        @JvmStatic
        fun EditText.trimmedTextOrNull(): String? {
            val text = text ?: return null
            if (text.isBlank()) {
                return null
            }
            return text.trim().toString()
        }

        /**
         * Applies the same rule as trimmedTextOrNull to any non-null CharSequence.
         */
        @JvmStatic
        fun CharSequence.trimmedOrNull(): String? {
            if (isBlank()) {
                return null
            }
            return trim().toString()
        }

        /**
         * Throws IllegalArgumentException without a message when condition is false.
         */
        @JvmStatic
        fun verifyArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Accepts 0 <= startIndex <= endIndex <= size, so (0, 5, 5) and (2, 2, 5) pass. Bounds are
         * checked before order: (-1, 2, 5) throws IndexOutOfBoundsException, while (3, 2, 5)
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        }

        /**
         * Stops at the first null and reports its index: ("a", null, null) throws with "at index
         * 1". A call with no arguments passes.
         */
        @JvmStatic
        fun checkElementsNotNull(vararg values: Any?) {
            for (i in values.indices) {
                if (values[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        /**
         * A null message becomes the text "null" through toString.
         */
        @JvmStatic
        fun verifyNotNull(value: Any?, message: Any?) {
            if (value == null) {
                throw NullPointerException(message.toString())
            }
        }

        /**
         * Same rules and order as checkStartEndIndex, with fromIndex and toIndex named in the
         * messages.
         */
        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Throws IllegalStateException carrying message.toString() when condition is false.
         */
        @JvmStatic
        fun verifyState(condition: Boolean, message: Any?) {
            if (!condition) {
                throw IllegalStateException(message.toString())
            }
        }

        /**
         * Every result is unmodifiable and detached from list. Sizes 0 and 1 use the shared empty
         * or singleton forms; larger lists are first copied into a new ArrayList, so later changes
         * to list are not seen.
         */
        @JvmStatic
        fun <T> toImmutableList(list: List<T>): List<T> {
            return when (list.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        /**
         * Handles sizes the same way as toImmutableList; the LinkedHashMap copy keeps the source's
         * iteration order.
         */
        @JvmStatic
        fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> {
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        /**
         * Writes the object field by field, recursing through writeJsonArray for nested arrays.
         * Any other value, including JSONObject.NULL, raises JSONException, which reaches the
         * caller as IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonObject(
            jsonWriter: JsonWriter,
            jsonObject: JSONObject,
        ) {
            try {
                jsonWriter.beginObject()
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key: String = iterator.next()
                    // Field order follows JSONObject.keys().
                    when (val value: Any? = jsonObject.get(key)) {
                        is String -> jsonWriter.name(key).value(value)
                        is Number -> jsonWriter.name(key).value(value)
                        is Boolean -> jsonWriter.name(key).value(value)
                        is JSONObject -> writeJsonObject(jsonWriter.name(key), value)
                        is JSONArray -> writeJsonArray(jsonWriter.name(key), value)
                        else -> throw JSONException("unable to write field: $value")
                    }
                }
                jsonWriter.endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        /**
         * Mirrors writeJsonObject for arrays: elements are written without names, and nested
         * objects go back to writeJsonObject.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonArray(
            jsonWriter: JsonWriter,
            jsonArray: JSONArray,
        ) {
            try {
                jsonWriter.beginArray()
                for (i in 0 until jsonArray.length()) {
                    when (val value: Any = jsonArray.get(i)) {
                        is String -> jsonWriter.value(value)
                        is Number -> jsonWriter.value(value)
                        is Boolean -> jsonWriter.value(value)
                        is JSONObject -> writeJsonObject(jsonWriter, value)
                        is JSONArray -> writeJsonArray(jsonWriter, value)
                        else -> throw JSONException("unable to write field: $value")
                    }
                }
                jsonWriter.endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        /**
         * Follows every key but the last: with keys [a, b, c] it returns the object at a.b, and c
         * is not followed. A missing or non-object step gives null. With one key or none, the
         * input object comes back unchanged.
         */
        @JvmStatic
        fun optNestedJsonObject(jsonObject: JSONObject?, keys: Array<String>): JSONObject? {
            var currentJsonObject = jsonObject
            for (i in 0 until keys.size - 1) {
                if (currentJsonObject == null) {
                    return null
                }
                currentJsonObject = currentJsonObject.optJSONObject(keys[i])
            }
            return currentJsonObject
        }

        /**
         * getJSONObject throws when the key is absent or holds a non-object. Either way a new
         * empty object is stored under key and returned, so {"k":5} becomes {"k":{}}.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getOrCreateJsonObject(jsonObject: JSONObject, key: String): JSONObject {
            try {
                return jsonObject.getJSONObject(key)
            } catch (e: JSONException) {
                val newJsonObject = JSONObject()
                jsonObject.put(key, newJsonObject)
                return newJsonObject
            }
        }

        /**
         * Reads one JSON array of strings. JsonReader.nextString also returns numbers as text,
         * while any other token, such as a nested array or null, throws IllegalStateException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStringList(reader: JsonReader): ArrayList<String> {
            val list = ArrayList<String>()
            reader.beginArray()
            while (reader.hasNext()) {
                list.add(reader.nextString())
            }
            reader.endArray()
            return list
        }

        /**
         * Appends to result when one is given, otherwise to a new list, and returns that list; a
         * null array leaves it unchanged. getString coerces non-string elements, so [1, true] adds
         * "1" and "true".
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToStringList(jsonArray: JSONArray?, result: ArrayList<String>?): List<String> = (result ?: ArrayList()).also { list ->
            if (jsonArray != null) {
                for (index in 0 until jsonArray.length()) {
                    list.add(jsonArray.getString(index))
                }
            }
        }

        /**
         * Every number is read as Double, so [3] becomes [3.0]. A JSON null or other unexpected
         * token raises IllegalStateException through error(). Nested values recurse through
         * readJsonObject.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonArray(reader: JsonReader): JSONArray {
            val list = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                val next = reader.peek()
                when {
                    JsonToken.BEGIN_ARRAY == next -> list.put(readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT == next -> list.put(readJsonObject(reader))
                    JsonToken.BOOLEAN == next -> list.put(reader.nextBoolean())
                    JsonToken.NUMBER == next -> list.put(reader.nextDouble())
                    JsonToken.STRING == next -> list.put(reader.nextString())
                    else -> error("unexpected json token: $next")
                }
            }
            reader.endArray()
            return list
        }

        /**
         * Uses the same token handling as readJsonArray; a repeated name overwrites the earlier
         * value, since put replaces it.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonObject(reader: JsonReader): JSONObject {
            val data = JSONObject()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                val next = reader.peek()
                when {
                    JsonToken.BEGIN_ARRAY == next -> data.put(name, readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT == next -> data.put(name, readJsonObject(reader))
                    JsonToken.BOOLEAN == next -> data.put(name, reader.nextBoolean())
                    JsonToken.NUMBER == next -> data.put(name, reader.nextDouble())
                    JsonToken.STRING == next -> data.put(name, reader.nextString())
                    else -> error("unexpected json token: $next")
                }
            }

            reader.endObject()
            return data
        }

        /**
         * Views whose parent params are not ConstraintLayout params are left unchanged.
         */
        @JvmStatic
        fun View.setFullSpan(fullSpan: Boolean) {
            val layoutParams = this.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.bottomToBottom = if (fullSpan) {
                    0
                } else {
                    -1
                }
                setLayoutParams(layoutParams)
            }
        }

        /**
         * Shows a styled snackbar at once, with duration -1, placed above anchorView. A null
         * message is shown as empty text.
         */
        @JvmStatic
        fun showSnackbar(
            view: View,
            message: String?,
            anchorView: View
        ) {
            makeStyledSnackbar(
                rootView = view,
                message = message,
                duration = -1,
                anchorView = anchorView
            ).show()
        }

        /**
         * Builds the snackbar but does not show it; callers call show(), as showSnackbar does. The
         * surface background, left-aligned text, font 2 from ThemeUtils.loadFont and the theme
         * colors come from ThemeUtils. The text and action views are looked up by the Material ids
         * and asserted non-null, so a layout without them throws NullPointerException.
         */
        @JvmStatic
        fun makeStyledSnackbar(
            rootView: View,
            message: String?,
            duration: Int,
            anchorView: View
        ): Snackbar {
            val snackbar = Snackbar.make(rootView, message ?: "", duration)
            snackbar.setAnchorView(anchorView)

            val context = rootView.context
            snackbar.setBackgroundTint(ThemeUtils.resolveThemeColor(context, R.attr.colorSurface))

            val snackbarView = snackbar.view

            val snackbarText = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!

            snackbarText.apply {
                gravity = Gravity.LEFT
                typeface = ThemeUtils.loadFont(snackbarText.context, 2)
                setTextColor(ThemeUtils.resolveThemeColor(snackbarText.context, R.attr.colorOnSurface))
            }

            val snackbarAction = snackbarView.findViewById<Button>(R.id.snackbar_action)!!

            snackbarAction.apply {
                typeface = ThemeUtils.loadFont(snackbarAction.context, 2)
                setTextColor(ThemeUtils.resolveThemeColor(snackbarAction.context, R.attr.colorPrimary))
            }

            return snackbar
        }

        /**
         * Navigates only while the current destination is the one the caller expects. A second tap
         * arriving after the first navigation has moved on, or a null current destination, is
         * ignored rather than reaching navigate with an action the new destination may lack.
         */
        @JvmStatic
        fun safeNavigate(navController: NavController, currentDestinationId: Int, directions: NavDirections) {
            val destination = navController.currentDestination
            if (destination != null && destination.id == currentDestinationId) {
                navController.navigate(directions.actionId, directions.arguments)
            }
        }

        /**
         * From API 30, WindowCompat handles the window. Below that, the three layout flags in
         * systemUiVisibility are cleared when fits is true and set when it is false, and every
         * other visibility flag keeps its state.
         */
        @JvmStatic
        fun setDecorFitsSystemWindowsCompat(window: Window, fits: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                WindowCompat.setDecorFitsSystemWindows(window, fits)
                return
            }
            if (sdk >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, fits)
                return
            }
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
            decorView.systemUiVisibility = if (fits) {
                systemUiVisibility and 0x700.inv()
            } else {
                systemUiVisibility or 0x700
            }
        }


        // Helpers called as util.AppUtils.x whose bodies are elsewhere: one body each.

        @JvmStatic
        fun dispatchIfMatches(navController: NavController, currentDestinationId: Int, directions: NavDirections) =
            safeNavigate(navController, currentDestinationId, directions)

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int = app.daily_tasks.util.AppUtils.dpToPx(context, dp)

        /**
         * loadFont and getFont below pass straight through to this method, so all three names load
         * the same font for a given weight.
         */
        @JvmStatic
        fun loadRubikFont(context: Context, weight: Int) = app.daily_tasks.util.AppUtils.loadRubikFont(context, weight)

        @JvmStatic
        fun loadFont(context: Context, weight: Int) = loadRubikFont(context, weight)

        @JvmStatic
        fun getFont(context: Context, weight: Int) = loadRubikFont(context, weight)

        /**
         * resolveColor and getColorRes below are aliases of this method and return the same color
         * for the same attribute.
         */
        @JvmStatic
        fun resolveThemeColor(context: Context, attr: Int): Int = app.daily_tasks.util.AppUtils.resolveThemeColor(context, attr)

        @JvmStatic
        fun resolveColor(context: Context, attr: Int): Int = resolveThemeColor(context, attr)

        @JvmStatic
        fun getColorRes(context: Context, attr: Int): Int = resolveThemeColor(context, attr)

        @JvmStatic
        fun getBlendedColor(context: Context, darkenPercent: Int): Int = app.daily_tasks.util.AppUtils.getBlendedColor(context, darkenPercent)

        /**
         * Creates a new ElevationOverlayProvider on every call rather than reusing one.
         */
        @JvmStatic
        fun elevationOverlay(context: Context) = com.google.android.material.elevation.ElevationOverlayProvider(context)

        @JvmStatic
        fun getShareMessage(context: Context): String = app.daily_tasks.util.AppUtils.getShareMessage(context)

        /**
         * The forwarded method is named isContextFixDisabled, without the Get; context may be
         * null.
         */
        @JvmStatic
        fun isGetContextFixDisabled(context: Context?): Boolean = app.daily_tasks.util.AppUtils.isContextFixDisabled(context)

    }

    /**
     * Implemented by subclasses. signInWithEmailPasswordCaptcha calls it with a null key when
     * enforcement is not found, and chains the sign-in onto the returned Task.
     */
    abstract fun fetchRecaptchaToken(key: String?): Task<*>
}
