/*
 * Describes one scheduled reminder for a task, optionally tied to a step.
 */
package D1

data class Reminder(
    val taskId: Long,
    val stepId: Long?,
    val time: Long,
    val zone: String,
    val title: String?,
    val details: String?,
    val set: Boolean
) {
    var reminderId: Long = 0
}
