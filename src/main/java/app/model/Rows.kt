package app.model

/** A row of the category lists: a category or the add-category row. */
abstract class ActionRow

/** A category heading row; its id is the category's. */
abstract class HeaderRow {
    abstract fun getCategoryId(): Long

    val id: Long get() = getCategoryId()
}

/** A row of a day-grouped task list: a task or a date separator. */
abstract class ListEntry

/** A row of a task's step list. */
abstract class MenuRow

/** A row of a routine's step list. */
abstract class RStepListItem

/** A row of a space task's step list. */
abstract class SStepListItem
