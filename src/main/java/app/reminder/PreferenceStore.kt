package app.reminder

import android.content.SharedPreferences

import java.time.DayOfWeek

class PreferenceStore(val preferences: SharedPreferences) {

    val editor = preferences.edit()

    fun isTaskReminder(): Boolean {
        return preferences.getBoolean("task_reminder", true)
    }

    fun getTimeFormat(): Int {
        return preferences.getInt("time_format", 1)
    }

    fun getWeekStart(): Int {
        return preferences.getInt("week_start", DayOfWeek.MONDAY.value)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun putInt(value: Int, key: String) {
        editor.putInt(key, value).apply()
    }

    /** Week start and time format under the names the settings screen reads them by. */
    fun firstDayOfWeek(): Int = getWeekStart()

    fun distanceUnit(): Int = getTimeFormat()

    @get:JvmName("timeFormatValue")
    val timeFormat: Int get() = getTimeFormat()

    @get:JvmName("weekStartValue")
    val weekStart: Int get() = getWeekStart()

    /** The preferences themselves, under the name the view models read them by. */
    val sharedPreferences: SharedPreferences
        get() = preferences

    /** The preferences, under the name the home screen reads them by. */
    val prefs: SharedPreferences
        get() = preferences

    fun weekStart(): Int = getWeekStart()

    fun timeFormat(): Int = getTimeFormat()

    // The time format, under the name the steps screen reads it by.
    fun getCategory(): Int = getTimeFormat()

    fun setInt(value: Int, key: String) = putInt(value, key)

    fun setIntPreference(value: Int, key: String) = putInt(value, key)
}
