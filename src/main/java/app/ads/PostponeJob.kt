/*
 * Postpones a step. It formats the target date and time, stores them on the data source's
 * dispatcher, optionally saves alarm dates, logs an analytics event named by the store result,
 * then finishes the activity. An id of -1 goes through loadStepsJob with timeFromNow, and any
 * other id goes through saveStepsJob.
 */
package app.ads

import app.util2.AlarmHelper
import com.google.firebase.analytics.FirebaseAnalytics
import android.content.SharedPreferences
import android.os.Bundle
import app.daily_tasks.PostponeActivity
import app.client.loadStepsJob
import app.client.saveStepsJob
import app.client.StepDao
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class PostponeJob(
    val resultRef: Ref.ObjectRef<String>, val id: Long, val dataSource: StepDao, val datePostponeTo: LocalDateTime,
    val uiActionCallback: (Any) -> Unit, val timeFromNow: Long,
    val lastPostponeDate: String?, val activity: PostponeActivity, val preferences: SharedPreferences,
    val amount: String, val datePostponeFrom: LocalDateTime
) {
    suspend fun run() {
        val dbDate = datePostponeTo.toLocalDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        val dbTime = datePostponeTo.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH))
        if (id == -1L) {
            resultRef.element = withContext(dataSource.dispatcher) {
                loadStepsJob(dataSource, timeFromNow, dbDate, dbTime, uiActionCallback)
            }
        } else {
            resultRef.element = withContext(dataSource.dispatcher) {
                saveStepsJob(dataSource, id, dbDate, dbTime, uiActionCallback)
            }
        }
        // Alarm dates are saved only when a previous postpone date exists, and it must match
        // yyyy-MM-dd. Otherwise LocalDate.parse throws after the store has already run.
        if (lastPostponeDate != null) {
            AlarmHelper.saveDates(
                activity.applicationContext, preferences, arrayOf(
                    LocalDate.parse(
                        lastPostponeDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
                    ), datePostponeTo.toLocalDate()
                )
            )
        }
        // A null result skips the event; otherwise the result string is the event name.
        resultRef.element?.run {
            FirebaseAnalytics.getInstance(activity).logEvent(this, Bundle().apply {
                putString("amount", amount)
                // This is the signed count of whole days between the two date-times: 0 gives #0, 2
                // gives +2 and -1 gives -1. A 23-hour gap counts as 0.
                val days = ChronoUnit.DAYS.between(datePostponeFrom, datePostponeTo)
                putString("relative_date", "${if(days==0L){"#0"}else if(days>0){"+$days"}else{"$days"}}")
            })
        }
        activity.finish()
    }
}
