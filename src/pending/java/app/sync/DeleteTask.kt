package app.sync

import D1.Task2

/**
 * Carries the task to delete; equality and hashing come from the wrapped task.
 */
data class DeleteTask(val task: Task2) : AnimatorEndListener()
