package appwidget

import android.content.SharedPreferences
import java.time.LocalDate

object WidgetPreferences {
    /** The date widget [widgetId] shows (`app_widget_date_<id>`), or null when it follows today. */
    @JvmStatic
    fun getDate(prefs: SharedPreferences, widgetId: Int): LocalDate? = common.AppUtils.loadWidgetDate(prefs, widgetId)
}
