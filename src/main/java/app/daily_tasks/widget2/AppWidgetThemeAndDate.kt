package app.daily_tasks.widget2

import android.content.SharedPreferences
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

data class AppWidgetThemeAndDate(
	val id : Int,
	val theme : Int,
	var date : LocalDate
) {
	/** The widget id, under the name the provider reads it by. */
	val widgetId: Int get() = id

	/**
	 * Keys end with the widget id, so each widget keeps its own theme and date; apply writes in
	 * the background.
	 */
	fun savePreferences(sp: SharedPreferences){
		sp.edit().putInt("app_widget_theme_new_$id", theme)
				.putString("app_widget_date_$id", date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)))
				.apply()
	}
}
