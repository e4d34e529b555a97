/*
 * Hands one paging snapshot to the options adapter, suspending until submitData returns.
 */
package app.daily_tasks.actions

import androidx.paging.PagingData
import app.anim.OptionAdapter

suspend fun StepsResultForwarder(stepsAdapter1: OptionAdapter, newPagingData: PagingData<Any>) {
    stepsAdapter1.submitData(newPagingData)
}
