/*
 * Callback that schedules a task reminder at the triggerAt of each ScheduleReminderOp it receives
 * and ignores any other value.
 */
package app.scheduling

import android.app.AlarmManager
import android.content.Context
import app.daily_tasks.receivers.ScheduleReminderOp
import app.daily_tasks.util2.AppUtils

class AlarmOpHandler(
    private val alarmManager: AlarmManager,
    private val context: Context,
    private val kind: Int
): (Any) -> Unit {
    override fun invoke(alarmOp: Any) {
        // Both values of kind lead to the same scheduling call.
        when (kind) {
            0 -> {
                if (alarmOp is ScheduleReminderOp)
                    AppUtils.scheduleTaskReminder(alarmManager, context, alarmOp.triggerAt)
            }
            else -> {
                if (alarmOp is ScheduleReminderOp)
                    AppUtils.scheduleTaskReminder(alarmManager, context, alarmOp.triggerAt)
            }
        }
    }
}
