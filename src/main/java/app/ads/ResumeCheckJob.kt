/*
 * Restores the activity's entitlements, passing null, from a coroutine.
 */
package app.ads

import app.daily_tasks.MainActivity

class ResumeCheckJob(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.restoreEntitlements(null)
    }
}
