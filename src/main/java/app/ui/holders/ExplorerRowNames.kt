/*
 * Exposes a task's completed flag under the name isCompleted.
 */
package app.ui.holders

import D1.Task

val Task.isCompleted: Boolean get() = completed
