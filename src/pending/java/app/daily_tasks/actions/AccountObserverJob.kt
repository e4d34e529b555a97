package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.AccountFragment
import app.coroutine.FlowDispatcher

class AccountObserverJob(private val accountFragment: AccountFragment) {
    suspend fun run()=with(accountFragment){
        // collect suspends run() for as long as channelFlow keeps emitting.
        viewModel.channelFlow.collect(FlowDispatcher(this,5))
    }
}
