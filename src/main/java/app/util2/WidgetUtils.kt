package app.util2

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.widget.RemoteViews
import app.daily_tasks.R
import app.daily_tasks.util.AppUtils
import app.daily_tasks.widget.AppWidget
import app.daily_tasks.widget.AppWidgetService
import app.daily_tasks.widget2.AppWidgetConfig
import app.daily_tasks.widget2.AppWidgetThemeAndDate
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/* The widget's preferences (keys end with the widget id) and its update, under the names the widget calls. */

/** The application behind a context, as Hilt's Contexts.getApplication. */
fun findApplication(context: Context): Application = common.AppUtils.findApplication(context)

/** Theme (default 2) and shown day (default today) of one widget. */
fun readWidgetConfig(prefs: SharedPreferences, id: Int): AppWidgetThemeAndDate = common.AppUtils.loadWidgetTheme(prefs, id)

/** All settings of one widget: theme 2, opacity 100, every category (-1) and completed tasks hidden by default. */
fun readWidgetSettings(prefs: SharedPreferences, id: Int): AppWidgetConfig = common.AppUtils.loadWidgetConfig(prefs, id)

/**
 * Draws one widget: background in its theme's colour at its opacity, the shown day, the list served by
 * AppWidgetService, and the broadcasts of the row clicks and of the date buttons.
 */
fun updateAppWidget(context: Context, prefs: SharedPreferences, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val config = readWidgetSettings(prefs, appWidgetId)
    val views = RemoteViews(context.packageName, AppUtils.getGridLayoutRes(config.theme))
    val color = AppUtils.getWidgetColor(context, config.theme)
    val textColor = AppUtils.getWidgetTextColor(context, config.theme)
    views.setTextColor(R.id.date, textColor)
    views.setTextColor(R.id.empty, textColor)
    views.setInt(R.id.widget_root, "setBackgroundColor", Color.argb(config.opacity * 255 / 100, Color.red(color), Color.green(color), Color.blue(color)))
    views.setTextViewText(R.id.date, config.date.format(DateTimeFormatter.ofPattern("E, MMM d", Locale.getDefault())))
    // The data URI keeps the service intents of two widgets apart.
    val service = Intent(context, AppWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    service.data = Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME))
    views.setRemoteAdapter(R.id.grid_view, service)
    views.setEmptyView(R.id.grid_view, R.id.empty)
    val click = Intent(context, AppWidget::class.java).setAction("app.daily_tasks.WIDGET_ITEM_CLICK")
    views.setPendingIntentTemplate(
        R.id.grid_view,
        PendingIntent.getBroadcast(context, appWidgetId, click, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    )
    for ((view, action) in listOf(
        R.id.buttonPrev to "app.daily_tasks.WIDGET_NAV_DATE_PREV",
        R.id.buttonNext to "app.daily_tasks.WIDGET_NAV_DATE_NEXT",
        R.id.date to "app.daily_tasks.WIDGET_NAV_DATE_TODAY"
    )) {
        val navigate = Intent(context, AppWidget::class.java).setAction("app.daily_tasks.WIDGET_NAVIGATE_DATE")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("secondary_action", action)
        navigate.data = Uri.parse(navigate.toUri(Intent.URI_INTENT_SCHEME))
        views.setOnClickPendingIntent(
            view,
            PendingIntent.getBroadcast(context, appWidgetId, navigate, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }
    appWidgetManager.updateAppWidget(appWidgetId, views)
    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.grid_view)
}
