package app.model

import D1.Task

/**
 * Wraps one Task so it can appear as a ListEntry.
 */
data class TaskItem(val task: Task) : ListEntry()
