package tasks

import android.content.Context
import android.content.SharedPreferences
import app.util2.AlarmHelper
import java.time.LocalDate

/** Tells the home-screen widgets that show a day that tasks were added to it. */
object TaskNotifier {
    @JvmStatic
    fun onTasksAdded(context: Context, prefs: SharedPreferences, date: LocalDate) = AlarmHelper.resolveDates(context, prefs, date)
}
