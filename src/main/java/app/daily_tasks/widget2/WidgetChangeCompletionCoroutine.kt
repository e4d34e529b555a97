/*
 * Applies a completion tap from the widget. The task's completed flag is written first. Then, only
 * when a date string is given, that date is parsed and handed to AlarmHelper.update together with
 * the widget's preferences. Last, a widget_change_completion analytics event is logged.
 * changeTaskCompletion runs these steps inside a coroutineScope.
 */
package app.daily_tasks.widget2

import android.content.Context
import android.os.Bundle
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.widget.AppWidget
import app.util2.AlarmHelper
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Stores a task's new completion state, refreshes the widget's date when one is given
 * and logs the change.
 */
class WidgetChangeCompletionCoroutine(
    private val database: AppDatabase,
    private val taskId: Long,
    private val completed: Boolean,
    private val date: String?,
    private val context: Context,
    private val widget: AppWidget,
    private val theme: String,
    private val opacity: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The write happens before the date is parsed, so a malformed date still leaves the new
        // state stored.
        database.taskDao().setCompleted(taskId, completed)
        if (date != null) {
            // The string must be yyyy-MM-dd; LocalDate.parse throws for anything else, and the
            // analytics event is then not logged.
            val localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            val preferences = widget.prefs
            AlarmHelper.update(context, preferences, localDate)
        }
        val analytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("theme", theme)
        // Bundle entries are all strings here, so the opacity number is converted, e.g. 80 becomes
        // "80".
        bundle.putString("opacity", opacity.toString())
        analytics.logEvent("widget_change_completion", bundle)
    }
}

/** Runs [WidgetChangeCompletionCoroutine] for a completion tap on the widget. */
suspend fun changeTaskCompletion(
    database: AppDatabase,
    taskId: Long,
    completed: Boolean,
    date: String?,
    context: Context,
    widget: AppWidget,
    theme: String,
    opacity: Int
) = coroutineScope { WidgetChangeCompletionCoroutine(database, taskId, completed, date, context, widget, theme, opacity).invoke(this) }
