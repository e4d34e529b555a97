/*
 * Holds no state and only forwards each call. Sizes, fonts, colours, time text and priority
 * lookups go to app.daily_tasks.util.AppUtils, imported as ViewHelpers. Keyboard, layout,
 * snackbar, navigation, alarm and routine-job calls go to util.AppUtils, imported as Helpers.
 * Several names here differ from their targets: dispatchIfMatches calls safeNavigate,
 * addRoutinesForDate calls addRoutineTasks, and rescheduleReminders calls
 * scheduleUpcomingReminders. Extension functions in Helpers are reached through with(Helpers).
 */
package app.daily_tasks.util2

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.daily_tasks.data.AppDatabase
import com.google.android.material.snackbar.Snackbar
import java.time.LocalDate
import java.time.LocalDateTime
import app.daily_tasks.util.AppUtils as ViewHelpers
import util.AppUtils as Helpers

/** The shared helpers under the name the lists, actions and jobs here use; each delegates to its one body. */
object AppUtils {

    /**
     * dp times screen density, rounded to the nearest pixel: 8 dp at density 2.75 gives 22.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = ViewHelpers.dpToPx(context, dp)

    @JvmStatic
    fun getDp(context: Context, dp: Int): Int = ViewHelpers.dpToPx(context, dp)

    /**
     * Weight 1 gives the Rubik font styled bold, and any other weight the plain font; if the font
     * cannot load, Typeface.DEFAULT is used.
     */
    @JvmStatic
    fun loadRubikFont(context: Context, weight: Int): Typeface = ViewHelpers.loadRubikFont(context, weight)

    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int = ViewHelpers.resolveThemeColor(context, attr)

    /**
     * With timeFormat 2, "14:30" comes back unchanged; with 1 or null it becomes "2:30 PM" in an
     * English locale. A null time gives null, and text that LocalTime.parse rejects throws.
     */
    @JvmStatic
    fun formatTime12h(timeFormat: Int?, time: String?): String? = ViewHelpers.formatTime12h(timeFormat, time)

    @JvmStatic
    fun getCategoryIconRes(color: Int?): Int? = ViewHelpers.getCategoryIconRes(color)

    /**
     * Codes 1, 2 and 3 have their own drawable; null and every other code share ic_priority_4.
     */
    @JvmStatic
    fun getPriorityIcon(priority: Int?): Int = ViewHelpers.getPriorityIcon(priority)

    /**
     * Returns the same drawable as getPriorityIcon.
     */
    @JvmStatic
    fun getPriorityBadge(priority: Int?): Int = ViewHelpers.getPriorityBadge(priority)

    /**
     * Gives ic_priority_done_1 to _3 for codes 1-3 and ic_priority_done_4 for any other code.
     */
    @JvmStatic
    fun getStatusColorRes(priority: Int?): Int = ViewHelpers.getStatusColorRes(priority)

    @JvmStatic
    fun getPriorityBackground(priority: Int?): Int = ViewHelpers.getPriorityBackground(priority)

    @JvmStatic
    fun getPriorityColor(context: Context, priority: Int?): Int = ViewHelpers.getPriorityColor(context, priority)

    /**
     * with(Helpers) brings Helpers' EditText extensions into scope for this call.
     */
    @JvmStatic
    fun hideKeyboard(editText: EditText) = with(Helpers) { editText.hideKeyboard() }

    @JvmStatic
    fun getTrimmedTextOrNull(editText: EditText): String? = with(Helpers) { editText.trimmedTextOrNull() }

    @JvmStatic
    fun setLayoutHeight(view: View, height: Int) = with(Helpers) { view.setLayoutHeight(height) }

    @JvmStatic
    fun setBottomMargin(view: View, margin: Int) = with(Helpers) { view.setBottomMargin(margin) }

    /** Keeps a view clear of the navigation bar: its bottom margin becomes the inset. */
    @JvmStatic
    fun applyBottomInset(view: View, inset: Int) = setBottomMargin(view, inset)

    @JvmStatic
    fun setCentered(view: View, centered: Boolean) = ViewHelpers.setCentered(view, centered)

    @JvmStatic
    fun setMarginStart(view: View, margin: Int) = ViewHelpers.setMarginStart(view, margin)

    @JvmStatic
    fun showSnackbar(view: View, message: String?, anchorView: View) = Helpers.showSnackbar(view, message, anchorView)

    @JvmStatic
    fun makeStyledSnackbar(view: View, message: String?, duration: Int, anchorView: View): Snackbar =
        Helpers.makeStyledSnackbar(view, message, duration, anchorView)

    /**
     * Arguments go through unchanged to Helpers.safeNavigate.
     */
    @JvmStatic
    fun dispatchIfMatches(navController: NavController, currentDestinationId: Int, directions: NavDirections) =
        Helpers.safeNavigate(navController, currentDestinationId, directions)

    /** The Hilt view model factory of [context]'s activity around [delegateFactory] (hilt-navigation). */
    @JvmStatic
    fun getHiltViewModelFactory(context: Context, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        androidx.hilt.navigation.HiltViewModelFactory(context, delegateFactory)

    @JvmStatic
    fun scheduleTaskReminder(alarmManager: AlarmManager, context: Context, reminderTime: Long) =
        with(Helpers) { alarmManager.scheduleTaskReminder(context, reminderTime) }

    /**
     * Same call as scheduleTaskReminder with the same arguments.
     */
    @JvmStatic
    fun scheduleAlarm(alarmManager: AlarmManager, context: Context, reminderTime: Long) =
        scheduleTaskReminder(alarmManager, context, reminderTime)

    /**
     * Takes the same reminderTime that was used to schedule the alarm.
     */
    @JvmStatic
    fun cancelAlarm(alarmManager: AlarmManager, context: Context, reminderTime: Long) =
        with(Helpers) { alarmManager.cancelTaskReminder(context, reminderTime) }

    /**
     * A suspend function, so it must be called from a coroutine; the nullable arguments reach
     * addRoutineTasks unchanged.
     */
    @JvmStatic
    suspend fun addRoutinesForDate(
        context: Context, date: LocalDate?, alarmManager: AlarmManager?, database: AppDatabase?,
        defaultPrefs: SharedPreferences?, rescheduleReminders: Boolean
    ) = Helpers.addRoutineTasks(context, date, alarmManager, database, defaultPrefs, rescheduleReminders)

    /**
     * Forwards to copyUncompletedTasks with the arguments in the same order.
     */
    @JvmStatic
    suspend fun copyUncompletedRoutines(
        context: Context, date: LocalDate?, alarmManager: AlarmManager?, database: AppDatabase?,
        defaultPrefs: SharedPreferences?, rescheduleReminders: Boolean
    ) = Helpers.copyUncompletedTasks(context, date, alarmManager, database, defaultPrefs, rescheduleReminders)

    /**
     * The time "at" and the rescheduleOld flag go to scheduleUpcomingReminders as given.
     */
    @JvmStatic
    suspend fun rescheduleReminders(
        context: Context, at: LocalDateTime?, alarmManager: AlarmManager?, database: AppDatabase?,
        defaultPrefs: SharedPreferences?, rescheduleOld: Boolean
    ) = Helpers.scheduleUpcomingReminders(context, at, alarmManager, database, defaultPrefs, rescheduleOld)

    /**
     * Calls Helpers' AlarmManager extension, scheduleDailyWork, on the given alarm manager.
     */
    @JvmStatic
    fun scheduleDailyWork(alarmManager: AlarmManager, context: Context) = with(Helpers) { alarmManager.scheduleDailyWork(context) }

    // The explorer
    @JvmStatic
    fun setFullSpan(view: View, fullSpan: Boolean) = ViewHelpers.setFullSpan(view, fullSpan)

    /**
     * Hands the strike-through flag to the view helper unchanged.
     */
    @JvmStatic
    fun setStrikeThrough(view: android.widget.TextView, value: Boolean) = ViewHelpers.setStrikeThrough(view, value)
}
