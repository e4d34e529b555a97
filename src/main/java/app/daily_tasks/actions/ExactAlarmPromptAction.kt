package app.daily_tasks.actions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.HomeFragment
import app.util.ErrorReporter

/** The exact-alarm prompt's "more info": opens the system page that allows this app's exact alarms. */
class ExactAlarmPromptAction(private val fragment: HomeFragment, private val launchCount: Int) : (Int, String) -> Unit {
    override fun invoke(button: Int, action: String) {
        (fragment.activity as? MainActivity)?.firebaseAnalytics?.logEvent("exact_alarms_prompt_action", Bundle().apply {
            putString("identifier", "open_$launchCount")
        })
        try {
            fragment.startActivity(
                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + fragment.requireContext().packageName))
            )
        } catch (error: Throwable) {
            ErrorReporter.getInstance().recordException(error)
        }
    }
}
