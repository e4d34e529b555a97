/*
 * When invoked, passes its repository and space task to ParentList.updateParentList.
 */
package app.client

import app.daily_tasks.data.models.*

class TaskCoroutineAction(
    val repository: SpaceStepRepository,
    val request: STask,
) {
    suspend operator fun invoke() {
       ParentList.updateParentList(
          repository, request, 
       )
    }
}
