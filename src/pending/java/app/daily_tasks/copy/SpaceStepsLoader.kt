/*
 * Keeps the step sheet's space steps current. A Room flow reruns TaskStoreQuery for the sheet's id
 * after each change to space_steps and passes each result to StepListCollector with mode 2.
 */
package app.daily_tasks.copy

import androidx.room.CoroutinesRoom
import app.client.TaskStoreQuery
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import kotlinx.coroutines.CoroutineScope

class SpaceStepsLoader(
    private val sheet: StepBottomSheet
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val viewModel = sheet.viewModel
        val objectId = sheet.args.id
        val stepRepository = viewModel.localSource
        val tableNames = arrayOf("space_steps")
        val suspendQuery = TaskStoreQuery(objectId, 2)
        // Passing true makes Room run each query inside a transaction.
        val stepsFlow = CoroutinesRoom.createFlow(stepRepository.database, true, tableNames, suspendQuery)
        // Room flows never complete, so this suspends until the coroutine is cancelled.
        stepsFlow.collect(StepListCollector(sheet, 2))
        return Unit
    }
}
