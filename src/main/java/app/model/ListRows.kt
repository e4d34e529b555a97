package app.model

/** The add-category row at the end of a category list. */
object AddActionRow : ActionRow()

/** The placeholder rows of the sources list while its categories load, and when loading failed. */
object LoadingRow : HeaderRow() {
    override fun getCategoryId(): Long = -1L
}

object ErrorRow : HeaderRow() {
    override fun getCategoryId(): Long = -2L
}

/** A filter chip: its id and label. */
data class Chip(val id: Int, val label: String?)

typealias Task = D1.Task
