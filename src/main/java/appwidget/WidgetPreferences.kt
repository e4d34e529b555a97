package appwidget

import android.content.SharedPreferences
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object WidgetPreferences {
    /** The date widget [widgetId] shows (`app_widget_date_<id>`), or null when it follows today. */
    @JvmStatic
    fun getDate(prefs: SharedPreferences, widgetId: Int): LocalDate? =
        prefs.getString("app_widget_date_$widgetId", null)
            ?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)) }
}
