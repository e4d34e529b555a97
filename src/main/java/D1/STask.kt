/*
 * Holds a task summary row with category, completion and done-versus-total step counts.
 */
package D1

data class STask(
    var title: String?,
    var details: String?,
    val categoryId: Long?,
    val categoryName: String?,
    val categoryColor: Int?,
    val priority: Int?,
    val completed: Boolean,
    val doneSteps: Int,
    val steps: Int
) {
    var taskId: Long = 0
}
