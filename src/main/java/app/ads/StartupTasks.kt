/*
 * Runs start-up work for the activity: it registers adDismissCallback with the billing client,
 * then sets up and fetches remote config. At most once per calendar day, it also records ad-free
 * state and user properties to analytics and adds routines for the date. Finally it launches
 * BannerDataLoader on the IO dispatcher with a handler that records failures. The daily gate is
 * the "last_daily_in_app_work" date in prefs, and it is written before the daily work runs.
 */
package app.ads

import android.app.AlarmManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.daily_tasks.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.util.ErrorReporter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.daily_tasks.util2.AppUtils

class StartupTasks(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.getBillingClient().b(activity.adDismissCallback)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        activity.remoteConfig = remoteConfig
        val configSettings = FirebaseRemoteConfigSettings.Builder()
        // minimum interval between fetches, in seconds
        configSettings.setMinimumFetchIntervalInSeconds(10_800L)
        // The settings update is not awaited; 10,800 seconds is three hours.
        remoteConfig.setConfigSettingsAsync(configSettings.build())
        // fetchAndActivate is not awaited, so values read right after start-up may still be the
        // old or default ones.
        activity.remoteConfig?.fetchAndActivate()

        val today = LocalDate.now()
        // A missing pref gives null, which never equals today, so the first start does the daily
        // work; a stored value that does not parse as yyyy-MM-dd throws.
        val lastRun = activity.getPrefs().getString("last_daily_in_app_work", null)?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)) }
        // the daily work runs at most once per day
        if (lastRun != today) {
            // The date is saved first, so if a later step throws, the daily work is not retried
            // until the next day.
            activity.getPrefs().edit()
                .putString("last_daily_in_app_work", today.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)))
                .apply()

            activity.logAdFreeState(activity.getPrefs().getInt("ad_free", 0))

            val am = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // canScheduleExactAlarms exists only from API 31 (S); older devices get no
            // alarms_permitted property.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.firebaseAnalytics?.setUserProperty("alarms_permitted", if (am.canScheduleExactAlarms()) "yes" else "no")
            }

            // Any value other than 1 or 2, including the default 3, follows the system and is
            // resolved from the night-mode bits of uiMode.
            val theme = when (activity.getPrefs().getInt("app_theme", 3)) {
                1 -> "dark"
                2 -> "light"
                else -> {
                    if ((activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                        "system_dark" else "system_light"
                }
            }
            // A value outside 1..6 throws and ends the rest of invoke; theme 1 with color 3 gives
            // "dark_blue".
            val themeColor = when (activity.getPrefs().getInt("app_theme_color", 2)) {
                1 -> "pink"
                2 -> "purple"
                3 -> "blue"
                4 -> "green"
                5 -> "yellow"
                6 -> "orange"
                else -> throw IllegalArgumentException()
            }
            activity.firebaseAnalytics?.setUserProperty("app_theme_new", "${theme}_$themeColor")

            // A value outside 1..3 throws, like the color check above.
            val navGestures = when (activity.getPrefs().getInt("nav_gestures_mode", 1)) {
                1 -> "disabled"
                2 -> "track"
                3 -> "invisible"
                else -> throw IllegalArgumentException()
            }
            activity.firebaseAnalytics?.setUserProperty(
                "nav_gestures",
                navGestures
            )

            AppUtils.addRoutinesForDate(activity.applicationContext, null, am, null, activity.getPrefs(), false)
        }
        J7.b_2.U(activity, activity.getPrefs(), 2)

        // The scope is not tied to the activity, so invoke returns without waiting for the banner
        // load.
        CoroutineScope(Dispatchers.IO + recordFailures).launch {
            BannerDataLoader(activity)()
        }
    }

    companion object {
        /** The start's background work must not end the app: what fails there is recorded as a crash report. */
        val recordFailures = CoroutineExceptionHandler { _, exception -> ErrorReporter.getInstance().recordException(exception) }
    }
}
