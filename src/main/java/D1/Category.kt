package D1

/**
 * A category row: type tells which list it belongs to (task, routine or space categories) and
 * tasks is the count of tasks filed under it. id is outside the constructor, like the other rows.
 */
data class Category(
    var name: String,
    val color: Int?,
    val type: Int,
    val tasks: Int
) {
    var id: Long = 0

    /** The category type, as the reorder and insert operations call it. */
    val groupId: Int get() = type
}

/** The same category under the name list callbacks use. */
typealias h_2 = Category
