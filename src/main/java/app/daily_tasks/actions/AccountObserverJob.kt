/*
 * Lets the account fragment be launched as a suspend block taking a coroutine scope, which it
 * ignores, to collect the view model's channel flow through a FlowDispatcher built from the
 * fragment.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.AccountFragment
import app.coroutine.FlowDispatcher
import kotlinx.coroutines.CoroutineScope

class AccountObserverJob(private val accountFragment: AccountFragment) : suspend (CoroutineScope) -> Unit {
    constructor(accountFragment: AccountFragment, completion: Any?) : this(accountFragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run()=with(accountFragment){
        viewModel.channelFlow.collect(FlowDispatcher(this,5))
    }
}
