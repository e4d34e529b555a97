package events

/** Sent to MainActivity's event sink when a task is checked off in the task sheet. */
object TaskCompletedEvent
