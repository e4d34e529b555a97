package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/** The task sheet menu's "copy to date" of a task: a copy with its steps on [date] (CopyTaskAction's task copy). */
class SaveTaskData(private val sheet: TaskBottomSheet, private val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CopyTaskAction(sheet, date)()
}
