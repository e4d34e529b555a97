package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import kotlinx.coroutines.CoroutineScope

/** The task sheet menu's first entry (a task only): adds a copy of the task, with its steps, to the routines. */
class TaskMenuJob(private val sheet: TaskBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CopyTaskToRoutinesAction(sheet)()
}
