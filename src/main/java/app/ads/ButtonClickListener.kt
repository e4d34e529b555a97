/*
 * Handles the widget settings buttons. Mode 1 saves the widget's theme, opacity, date, category
 * filter and hide-completed flag in the activity's preferences, under keys that end with the
 * widget id. It then redraws the widget and refreshes its grid, logs an event, and returns
 * RESULT_OK with the widget id before finishing. Mode 0 and any other mode just finish without
 * saving.
 */
package app.ads

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import app.analytics.AnalyticsHolder
import app.daily_tasks.AppWidgetSettingsActivity
import app.daily_tasks.R
import app.daily_tasks.util2.AppUtils
import java.time.format.DateTimeFormatter
import java.util.Locale

class ButtonClickListener(
    private val activity: AppWidgetSettingsActivity,
    private val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                activity.prefs.edit {
                    //Save All Configuration Changes
                    putInt("app_widget_theme_new_" + activity.appWidgetConfig.id, activity.appWidgetConfig.theme)
                    putInt("app_widget_opacity_" + activity.appWidgetConfig.id, activity.appWidgetConfig.opacity)
                    // The pattern and Locale.ENGLISH fix the stored date text, so it does not
                    // depend on the device locale.
                    putString(
                        "app_widget_date_" + activity.appWidgetConfig.id,
                        activity.appWidgetConfig.date.format(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
                        )
                    )
                    putLong("app_widget_category_filter_" + activity.appWidgetConfig.id, activity.appWidgetConfig.categoryFilter)
                    putBoolean("app_widget_hide_completed_" + activity.appWidgetConfig.id, activity.appWidgetConfig.hideCompleted)
                }

                val appWidgetManager = AppWidgetManager.getInstance(activity)
                // edit applies its changes to the in-memory preferences at once, so this redraw
                // reads the values that were just written.
                app.util2.updateAppWidget(
                    activity,
                    activity.prefs,
                    appWidgetManager,
                    activity.appWidgetConfig.id
                )
                // And update
                appWidgetManager.notifyAppWidgetViewDataChanged(activity.appWidgetConfig.id, R.id.grid_view)
                // The event name depends only on isConfigureAction.
                AnalyticsHolder.getInstance().logEvent(if (activity.isConfigureAction)
                    "widget_configure"
                else
                    "widget_add", Bundle())
                // An app widget host drops a newly placed widget unless its configure activity
                // returns RESULT_OK with that widget id.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        activity.appWidgetConfig.id
                    )
                )
                activity.finish()
            }
            else -> activity.finish()
        }

    }
}
