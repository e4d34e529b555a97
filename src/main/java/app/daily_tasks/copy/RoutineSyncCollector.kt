/*
 * Forwards a PagingData of routines to the adapter held in repository through its submitData.
 */
package app.daily_tasks.copy

import app.anim.TaskItemAdapter
import androidx.paging.PagingData
import D1.RTask

class RoutineSyncCollector(private val repository: TaskItemAdapter) {
    suspend fun run(input: PagingData<RTask>) {
        repository.submitData(input)
    }
}
