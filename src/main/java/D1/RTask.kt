/*
 * Holds a repeating task row: title, details, time, start date, repeat settings, category,
 * priority and a step count. taskId sits outside the constructor, so it is set after construction
 * and is left out of the generated equality, hash, copy and toString.
 */
package D1

data class RTask constructor(
    var title: String?,
    var details: String?,
    val time: String?,
    val startDate: String?,
    val repeatEvery: Int?,
    val repeatType: Int?,
    val repeatInfo: String?,
    val categoryId: Long?,
    val categoryName: String?,
    val categoryColor: Int?,
    val priority: Int?,
    val steps: Int
) {
    var taskId: Long = 0
    /**
     * Builds a task without the joined category name and color or a step count; those start as
     * null, null and 0.
     */
    constructor(
        title: String?,
        details: String?,
        time: String?,
        startDate: String?,
        repeatEvery: Int?,
        repeatType: Int?,
        repeatInfo: String?,
        categoryId: Long?,
        priority: Int?
    ) : this(
        title = title,
        details = details,
        time = time,
        startDate = startDate,
        repeatEvery = repeatEvery,
        repeatType = repeatType,
        repeatInfo = repeatInfo,
        categoryId = categoryId,
        priority = priority,
        categoryName = null,
        categoryColor = null,
        steps = 0
    )

    /** The names the routine operations use for the row id, details and category. */
    val id: Long get() = taskId
    val notes: String? get() = details
    val parentId: Long? get() = categoryId
}
