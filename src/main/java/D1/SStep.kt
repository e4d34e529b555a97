package D1

data class SStep(
    val parentTaskId: Long,
    var title: String?,
    val priority: Int?,
    val completed: Boolean
) {
    /**
     * stepId is outside the constructor, so equals and copy ignore it.
     */
    var stepId: Long = 0

    // The names the steps screen reads these by.
    val id: Long get() = stepId
    val taskId: Long get() = parentTaskId
}
