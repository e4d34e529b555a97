/*
 * Turns a postpone choice into a PostponeJob launched on the activity's lifecycle scope. The
 * choice is an amount label and a target time, and the job also gets the step id, data source,
 * preferences and dates captured at construction.
 */
package app.ads

import android.content.SharedPreferences
import app.daily_tasks.PostponeActivity
import app.client.StepDao
import androidx.lifecycle.lifecycleScope
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PostponeCallback(
    val activity: PostponeActivity, val id: Long, val dataSource: StepDao,
    val uiActionCallback: (Any) -> Unit, val timeFromNow: Long,
    val mLastPostponeDate: String?, val preferences: SharedPreferences, val datePostponeFrom: LocalDateTime
) : (String, LocalDateTime) -> Unit {
    override fun invoke(amount: String, datePostponeTo: LocalDateTime) {
        // Each call gets a fresh holder that the job fills with its store result; this class never
        // reads it.
        val resultRef = Ref.ObjectRef<String>()
        activity.lifecycleScope.launch {
            PostponeJob(
                resultRef, id, dataSource, datePostponeTo, uiActionCallback, timeFromNow,
                mLastPostponeDate, activity, preferences, amount, datePostponeFrom
            ).run()
        }
    }
}
