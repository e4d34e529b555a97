package viewmodels

import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.HomeFragment

/** Closing a launch-count prompt by [kind]; kind 3: the exact-alarm prompt was closed, logged with its launch count. */
class LaunchCountCallback(private val launchCount: Int, private val kind: Int, private val fragment: HomeFragment) : () -> Any? {
    override fun invoke(): Any? {
        (fragment.activity as? MainActivity)?.firebaseAnalytics?.logEvent("exact_alarms_prompt_action", Bundle().apply {
            putString("identifier", "dismiss_$launchCount")
        })
        return Unit
    }
}
