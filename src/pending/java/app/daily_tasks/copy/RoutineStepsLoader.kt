/*
 * Keeps the step sheet's routine steps current. A Room flow reruns TaskSqlAction for the sheet's
 * id after each change to routine_steps and passes each result to StepListCollector with mode 1.
 */
package app.daily_tasks.copy

import androidx.room.CoroutinesRoom
import app.client.TaskSqlAction
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import kotlinx.coroutines.CoroutineScope

class RoutineStepsLoader(
    private val sheet: StepBottomSheet
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val viewModel = sheet.viewModel
        val objectId = sheet.args.id
        val stepRepository = viewModel.dataStore
        val tableNames = arrayOf("routine_steps")
        val suspendQuery = TaskSqlAction(objectId, 8)
        // Passing true makes Room run each query inside a transaction.
        val stepsFlow = CoroutinesRoom.createFlow(stepRepository.database, true, tableNames, suspendQuery)
        // Room flows never complete, so this suspends until the coroutine is cancelled.
        stepsFlow.collect(StepListCollector(sheet, 1))
        return Unit
    }
}
