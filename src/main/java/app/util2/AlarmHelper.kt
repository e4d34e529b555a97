package app.util2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import java.time.LocalDate

/** Keeps the home-screen widgets in step with the data: a widget showing a changed day is updated. */
object AlarmHelper {
    private const val WIDGET = "app.daily_tasks.widget.AppWidget"

    /** The same update, under the name the step jobs call it by. */
    @JvmStatic
    fun schedule(context: Context, prefs: SharedPreferences, date: LocalDate) = resolveDates(context, prefs, date)

    /** The same update, under the name the widget's completion change calls it by. */
    @JvmStatic
    fun update(context: Context, prefs: SharedPreferences, date: LocalDate) = resolveDates(context, prefs, date)

    @JvmStatic
    fun resolveDate(context: Context, prefs: SharedPreferences, date: LocalDate) = resolveDates(context, prefs, date)

    /** After a change on [date] from outside the app's screens (a reminder's notification), with the app's prefs by default. */
    @JvmStatic
    fun scheduleForDate(context: Context, prefs: SharedPreferences?, date: LocalDate) =
        resolveDates(context, prefs ?: context.getSharedPreferences("data", Context.MODE_PRIVATE), date)

    /** After a postpone: the day it left and the day it went to. */
    @JvmStatic
    fun saveDates(context: Context, prefs: SharedPreferences, dates: Array<LocalDate>) = resolveDates(context, prefs, *dates)

    /** After the daily work: the widgets showing the new day. */
    @JvmStatic
    fun updateFromPreferences(context: Context, prefs: SharedPreferences) = resolveDates(context, prefs, LocalDate.now())

    /**
     * Sends the widget provider an update for the widgets whose shown day (pref app_widget_date_<id>, today when
     * unset) is one of [dates].
     */
    @JvmStatic
    fun resolveDates(context: Context, prefs: SharedPreferences, vararg dates: LocalDate) {
        update(context) { ids -> ids.filter { id -> (common.AppUtils.loadWidgetDate(prefs, id) ?: LocalDate.now()) in dates }.toIntArray() }
    }

    /** After tasks of several days changed (a category deleted with its tasks): every widget is updated. */
    @JvmStatic
    fun updateAlarms(context: Context) = update(context) { it }

    /** Sends the widget provider an update for the widgets [which] picks out of all of them, if any. */
    private fun update(context: Context, which: (IntArray) -> IntArray) {
        val provider = ComponentName(context.packageName, WIDGET)
        val ids = which(AppWidgetManager.getInstance(context).getAppWidgetIds(provider))
        if (ids.isNotEmpty()) {
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }

    // The same update of every widget, under the names the category jobs call it by.
    @JvmStatic
    fun refreshAlarms(context: Context) = updateAlarms(context)

    @JvmStatic
    fun cancel(context: Context) = updateAlarms(context)
}
