package D1

/** The neighbouring task found by a position lookup; both are null when there is none. */
data class AdjacentTask(val taskId: Long?, val position: Double?) {
    val id: Long? get() = taskId
}
