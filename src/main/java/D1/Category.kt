package D1

/**
 * A category row: type tells which list it belongs to (task, routine or space categories) and
 * tasks is the count of tasks filed under it. id is outside the constructor, like the other rows.
 */
data class Category(
    var name: String,
    var color: Int?,
    val type: Int,
    val tasks: Int
) {
    var id: Long = 0

    /** The category type, as the reorder and insert operations call it. */
    val groupId: Int get() = type

    // The names the icon picker and the categories sheet use for the row's fields.
    /** The icon number (0-9) picked in the icon picker; stored as the row's colour. */
    var iconNumber: Int?
        get() = color
        set(value) { color = value }
    val icon: Int? get() = color
    val iconType: Int get() = type
    val order: Int get() = tasks
    /** The number of tasks filed under it, as the lists and the delete question read it. */
    val count: Int get() = tasks
    val colorRes: Int? get() = color
    /** The row id, carried over when an edited copy replaces the row. */
    var tint: Long
        get() = id
        set(value) { id = value }
}
