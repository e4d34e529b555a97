/*
 * Gives ScheduleAlarm and CancelAlarm from the receivers package shorter names in this package.
 */
package alarm

typealias ScheduleAlarm = app.daily_tasks.receivers.ScheduleAlarm
typealias CancelAlarm = app.daily_tasks.receivers.CancelAlarm
