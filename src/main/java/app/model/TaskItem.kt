package app.model

import D1.Task2

/**
 * Wraps one Task2 so it can appear as a ListEntry.
 */
data class TaskItem(val task: Task2) : ListEntry()
