package tasks

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Tells the home-screen widgets that show a day that tasks were added to it. */
object TaskNotifier {
    private const val WIDGET_PROVIDER = "app.daily_tasks.widget.AppWidget"

    @JvmStatic
    fun onTasksAdded(context: Context, prefs: SharedPreferences, date: LocalDate) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        val provider = ComponentName(context.packageName, WIDGET_PROVIDER)
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        val day = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        // A widget without a stored date shows today.
        val ids = manager.getAppWidgetIds(provider)
            .filter { (prefs.getString("app_widget_date_$it", null) ?: today) == day }
        if (ids.isEmpty()) {
            return
        }
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids.toIntArray())
        )
    }
}
