/*
 * Wraps one Task as an immutable value with data-class equality and copy.
 */
package app.sync

import D1.Task

data class DeleteTask(val task: Task) : AnimatorEndListener()
