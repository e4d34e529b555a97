package D1

/** One reminder of a task: its row id and its time in epoch seconds. */
data class ReminderTime(val reminderId: Long, val time: Long)
