/*
 * Keeps the step sheet's steps current. A Room flow reruns TaskStepQuery for the sheet's id after
 * each change to steps and passes each result to StepListCollector with mode 0.
 */
package app.daily_tasks.copy

import androidx.room.CoroutinesRoom
import app.client.TaskStepQuery
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import kotlinx.coroutines.CoroutineScope

class StepsLoader(
    private val sheet: StepBottomSheet
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val viewModel = sheet.viewModel
        val objectId = sheet.args.id
        val dao = viewModel.taskRunner
        val tableNames = arrayOf("steps")
        val suspendFunc = TaskStepQuery(objectId, 8)
        // Passing true makes Room run each query inside a transaction.
        val stepsFlow = CoroutinesRoom.createFlow(dao.database, true, tableNames, suspendFunc)
        // Room flows never complete, so this suspends until the coroutine is cancelled.
        stepsFlow.collect(StepListCollector(sheet, 0))
        return Unit
    }
}
