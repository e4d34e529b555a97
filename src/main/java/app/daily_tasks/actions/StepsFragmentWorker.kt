package app.daily_tasks.actions

import android.view.View
import app.daily_tasks.ui.fragments.StepsFragment

/** The steps screen's busy state (StepsFragmentCollector): a step count (a reorder running: 4) shows the progress indicator, and hides it once the reorder ends. */
class StepsFragmentWorker(val fragment: StepsFragment) : suspend (Int) -> Unit {
    private var busy = false

    override suspend fun invoke(state: Int) {
        if (state == 4 || busy) fragment.binding.loadingIndicator.visibility = if (state == 4) View.VISIBLE else View.GONE
        busy = state == 4
    }
}
