package app.daily_tasks.receivers

/** What a data operation asks of the alarms: the reminder time (epoch seconds) to arm or cancel. */
sealed class AlarmOperation

data class ScheduleAlarm(val alarm: Long) : AlarmOperation() {
    val triggerAt: Long get() = alarm
}

typealias ScheduleReminderOp = ScheduleAlarm

data class CancelAlarm(val alarm: Long) : AlarmOperation()
