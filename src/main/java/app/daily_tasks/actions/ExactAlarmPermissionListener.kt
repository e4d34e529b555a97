/*
 * Handles the button pressed on the exact-alarm permission prompt by logging the choice and
 * opening the system screen where this app can be allowed to schedule exact alarms. Only button id
 * 1 does anything; every other id is ignored.
 */
package app.daily_tasks.actions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.HomeFragment
import app.reporting.ErrorReporter

internal class ExactAlarmPermissionListener(private val fragment: HomeFragment, private val alarmSource: Int) :
    Function2<Int, String, Unit> {
    override fun invoke(btnId: Int, message: String) {
        when (btnId) {
            1 -> {
                (fragment.activity as? MainActivity)?.apply {
                    // The event is logged before the settings screen is launched, so it is
                    // recorded even if the launch fails; for alarmSource 3 the identifier is
                    // "grant_3". Nothing is logged when the host is not a MainActivity or its
                    // analytics is null.
                    firebaseAnalytics?.logEvent("alarms_permission_action",
                        Bundle().apply { putString("identifier", "grant_$alarmSource") },
                    )
                }
                try {
                    val intent = Intent().apply {
                        action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                        // The package URI points the settings screen at this app's own entry.
                        data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    }
                    fragment.startActivity(intent)
                } catch (errPerm: Throwable) {
                    ErrorReporter.reporter().record(errPerm)
                }
            }
        }
    }
}
