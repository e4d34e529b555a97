package D1

/**
 * A routine step. stepId is outside the constructor, so equals and copy ignore it.
 */
data class RStep(
    var parentTaskId: Long,
    var title: String?,
    var time: String?,
    val priority: Int?
) {
    var stepId: Long = 0

    var id: Long
        get() = stepId
        set(value) {
            stepId = value
        }

    var taskId: Long
        get() = parentTaskId
        set(value) {
            parentTaskId = value
        }

    // The name the task sheet's step row reads the time by.
    val details: String? get() = time
}
