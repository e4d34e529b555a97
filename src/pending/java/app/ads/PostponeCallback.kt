package app.ads

import android.content.SharedPreferences
import app.daily_tasks.PostponeActivity
import app.client.StepDao
import app.client.UiActionCallback
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref

class PostponeCallback(
    val activity: PostponeActivity, val id: Long, val dataSource: StepDao,
    val uiActionCallback: UiActionCallback, val timeFromNow: Long,
    val mLastPostponeDate: String?, val preferences: SharedPreferences, val datePostponeFrom: LocalDateTime
) : (String, LocalDateTime) -> Unit {
    /**
     * Each call builds a fresh result holder and PostponeJob, so no result carries over between
     * calls.
     */
    override fun invoke(amount: String, datePostponeTo: LocalDateTime) {
        val resultRef = Ref.ObjectRef<String>()
        androidx.lifecycle.Z.e(activity).a {
            PostponeJob(
                resultRef, id, dataSource, datePostponeTo, uiActionCallback, timeFromNow,
                mLastPostponeDate, activity, preferences, amount, datePostponeFrom
            ).run()
        }
    }
}
