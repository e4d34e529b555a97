/*
 * Home-screen widget provider that gets its SharedPreferences from the Hilt application component
 * on the first broadcast, then handles its own click and date-navigation broadcasts along with the
 * system's update and delete callbacks. Every broadcast enters through onReceive, which calls
 * inject first. inject then hands the intent to the base provider, which dispatches the standard
 * widget callbacks, so prefs is set before onUpdate or onDeleted read it. An item click either
 * opens MainActivity or toggles a task's completion in the database off the main thread. Date
 * navigation stores the new date for that widget, redraws only the date label and asks the grid to
 * reload.
 */
package app.daily_tasks.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import androidx.appcompat.app.AppCompatDelegate
import app.ads.AppComponent
import app.analytics.AnalyticsHolder
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.util.AppUtils
import app.daily_tasks.widget2.WidgetEntryPoint as ComponentHolder
import app.daily_tasks.widget2.changeTaskCompletion
import app.util2.findApplication
import app.util2.readWidgetConfig
import app.util2.updateAppWidget
import dagger.hilt.internal.GeneratedComponentManager
import formatting.DateFormatUtils
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of App Widget functionality.
 */
class AppWidget : AppWidgetProvider() {

    /**
     * Widget settings store taken from the app component's cacheProvider; it stays unset until
     * inject runs, and reading it earlier throws.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Checked once outside the lock and again inside it, so only the first broadcast pays for
     * synchronization; volatile makes the write visible to other threads.
     */
    @Volatile
    var initialized = false
    val injectLock = Any()

    /**
     * Resolves the application and requires it to be a Hilt generated component manager before
     * casting its component to get prefs; any other application type throws
     * IllegalArgumentException.
     */
    fun inject(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(injectLock) {
                if (!initialized) {
                    val applicationContext = context.applicationContext
                    val application = findApplication(applicationContext)
                    if (application is GeneratedComponentManager<*>) {
                        prefs = (application.generatedComponent() as ComponentHolder as AppComponent)
                            .cacheProvider.get() as SharedPreferences
                        initialized = true
                    } else {
                        throw IllegalArgumentException(
                            "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp " +
                                    "Application. Found: ${application.javaClass}"
                        )
                    }
                }

            }
        }
        // The base onReceive routes the intent to onUpdate, onDeleted and the other callbacks, so
        // prefs must already be assigned before this call.
        super.onReceive(context, intent)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // When the user deletes the widget, delete the preference associated with it.
        for (appWidgetId in appWidgetIds) {
            // Each widget id gets its own editor and apply, and every key is built by appending
            // the id, so id 7 gives app_widget_date_7.
            val prefs = prefs.edit()
            prefs.remove("app_widget_theme_new_" + appWidgetId)
            prefs.remove("app_widget_opacity_" + appWidgetId)
            prefs.remove("app_widget_date_" + appWidgetId)
            prefs.remove("app_widget_category_filter_" + appWidgetId)
            prefs.remove("app_widget_hide_completed_" + appWidgetId)
            prefs.apply()
        }
    }

    override fun onDisabled(context: Context) {
        // Runs when the last instance of this widget is removed, so the event marks the provider
        // becoming fully unused.
        AnalyticsHolder.getInstance().logEvent("widget_remove_last", Bundle())
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Injection comes first because the date-navigation branch below reads prefs.
        inject(context, intent)
        if ("app.daily_tasks.WIDGET_ITEM_CLICK" == intent.action) {
            // An unknown or missing secondary action matches no branch and does nothing.
            when (intent.getStringExtra("secondary_action")) {
                "app.daily_tasks.WIDGET_VIEW_MORE" -> {
                    val view = Intent(context, MainActivity::class.java)
                    view.action = "app.daily_tasks.WIDGET_VIEW_MORE"
                    view.putExtra(
                        "date",
                        intent.getStringExtra("date")
                    )
                    // Needed because the activity is started from a receiver context, not from an
                    // activity.
                    view.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Sets the data to the intent's own URI, which encodes its action, component
                    // and extras, so launches with different extras carry different data.
                    view.data = Uri.parse(view.toUri(Intent.URI_INTENT_SCHEME))
                    context.startActivity(view)
                }
                "app.daily_tasks.WIDGET_VIEW_TASK" -> {
                    val view = Intent(context, MainActivity::class.java)
                    view.action = "app.daily_tasks.WIDGET_VIEW_TASK"
                    val date = intent.getStringExtra("date")
                    view.putExtra("date", date)
                    // A missing id arrives as -1 and is passed on unchanged.
                    val taskId = intent.getLongExtra("task_id", -1)
                    view.putExtra("task_id", taskId)
                    view.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    view.data = Uri.parse(view.toUri(Intent.URI_INTENT_SCHEME))
                    context.startActivity(view)
                }
                "app.daily_tasks.WIDGET_CHANGE_COMPLETION" -> {
                    val taskId = intent.getLongExtra("task_id", -1)
                    val date = intent.getStringExtra("date")
                    val completed = intent.getBooleanExtra("completed", true)
                    // Maps the theme number back to a theme name. A missing extra gives 2, which
                    // is dark_purple, and any value outside 1 to 8 throws IllegalArgumentException
                    // before any database work starts.
                    val theme = when (intent.getIntExtra(
                        "theme",
                        2
                    )) {
                        1 -> "dark_pink"
                        2 -> "dark_purple"
                        3 -> "dark_blue"
                        4 -> "dark_orange"
                        5 -> "light_pink"
                        6 -> "light_purple"
                        7 -> "light_blue"
                        8 -> "light_orange"
                        else -> throw IllegalArgumentException()
                    }
                    // Opacity defaults to 100 when the extra is absent.
                    val backgroundOpacity = intent.getIntExtra("opacity", 100)
                    // Without a real task id, nothing is changed.
                    if (taskId != -1L) {
                        val database = AppDatabase.getInstance(context)
                        // The database update runs on the IO dispatcher because onReceive is
                        // called on the main thread; the provider itself, the theme and the
                        // opacity are passed along to redraw.
                        CoroutineScope(Dispatchers.IO).launch {
                            changeTaskCompletion(
                                database,
                                taskId,
                                completed,
                                date,
                                context,
                                this@AppWidget,
                                theme,
                                backgroundOpacity
                            )
                        }
                    }
                }
            }
        } else if ("app.daily_tasks.WIDGET_NAVIGATE_DATE" == intent.action) {
            // With no id extra this is INVALID_APPWIDGET_ID, and the config is read under that id.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            val appWidgetThemeAndDate = readWidgetConfig(prefs, appWidgetId)
            // Next and previous move one day from the stored date; any other or missing secondary
            // action resets the widget to today.
            val newDate = when (intent.getStringExtra("secondary_action")) {
                "app.daily_tasks.WIDGET_NAV_DATE_NEXT" -> {
                    appWidgetThemeAndDate.date.plusDays(1)
                }
                "app.daily_tasks.WIDGET_NAV_DATE_PREV" -> {
                    appWidgetThemeAndDate.date.minusDays(1)
                }
                else -> {
                    LocalDate.now()
                }
            }
            appWidgetThemeAndDate.date = newDate
            // Writing the new date back lets the next navigation step from it.
            appWidgetThemeAndDate.savePreferences(prefs)
            // Init views.
            val views = RemoteViews(
                context.packageName,
                AppUtils.getGridLayoutRes(appWidgetThemeAndDate.theme)
            )
            // Set date
            val currentLocale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
            // With no app-level locale set, get(0) gives null and English is used. The year is
            // shown only for dates outside the current year; for example, an English locale and a
            // date in the previous year give E, MMM d, yyyy. Spanish, Italian and Portuguese each
            // get their own day-month order.
            val pattern = when {
                DateFormatUtils.matchesLanguage("es", currentLocale) -> if (newDate.year == LocalDate.now().year) "E, d MMM" else "E, d MMM yyyy"
                DateFormatUtils.matchesLanguage("it", currentLocale) -> if (newDate.year == LocalDate.now().year) "E d MMM" else "E d MMM yyyy"
                DateFormatUtils.matchesLanguage("pt", currentLocale) -> if (newDate.year == LocalDate.now().year) "E, d 'de' MMM" else "E, d 'de' MMM 'de' yyyy"
                else -> if (newDate.year == LocalDate.now().year) "E, MMM d" else "E, MMM d, yyyy"
            }
            views.setTextViewText(
                R.id.date,
                DateFormatUtils.formatDate(pattern, currentLocale, newDate, "format(...)")
            )
            // Instruct the widget manager to update the widget
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Only the date text is replaced, and the widget's other views keep their current
            // state.
            appWidgetManager.partiallyUpdateAppWidget(
                appWidgetThemeAndDate.widgetId,
                views
            )
            // Tells the grid's collection adapter that its data changed, so it reloads the rows
            // for the new date.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetThemeAndDate.widgetId, R.id.grid_view
            )
        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // prefs is already set here because this callback is reached through onReceive after
            // inject.
            updateAppWidget(context, prefs, appWidgetManager, appWidgetId)
        }
    }
}
