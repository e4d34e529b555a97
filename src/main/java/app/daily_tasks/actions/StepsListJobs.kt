package app.daily_tasks.actions

import D1.RStep
import D1.SStep
import D1.Step
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import app.anim.NoteAdapter
import app.anim.OptionAdapter
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.StepsFragment
import app.ui.adapters.AdsConsentStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/*
 * The steps screen's list jobs, under the names it starts them by (the last argument of each is the
 * unused continuation slot of the compiled form). The list adapters are list (not paging) adapters, so
 * the screen's pending paging collectors (StepsCollector, StepsProgressCollector, StepsStateStarter in
 * src/pending/java) don't fit them.
 */

/** Routine steps (NoteAdapter) of the screen's task, again on every change or new search. */
class StepsProgressCollector(val fragment: StepsFragment, val adapter: NoteAdapter, completion: Any?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.stepsViewModel.stepList(2, fragment.searchViewModel.taskId).collectLatest { adapter.submitList(it as List<RStep>) }
    }
}

/** Space-task steps (OptionAdapter) of the screen's task, again on every change or new search. */
class StepsFragmentLoader(val fragment: StepsFragment, val adapter: OptionAdapter, completion: Any?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.stepsViewModel.stepList(3, fragment.searchViewModel.taskId).collectLatest { adapter.submitList(it as List<SStep>) }
    }
}

/**
 * The list's state views: the progress indicator until the first list arrives, then the empty panel
 * when the list is empty (and no search hides rows). [header] is the slot above the list (the native ad).
 */
open class StepsListState(val header: Any?, val fragment: StepsFragment, val adapter: ListAdapter<*, *>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val b = fragment.binding
        b.loadingIndicator.visibility = View.VISIBLE
        b.llRetry.visibility = View.GONE
        fragment.stepsViewModel.stepList(fragment.searchViewModel.taskType, fragment.searchViewModel.taskId).collectLatest { rows ->
            b.loadingIndicator.visibility = View.GONE
            b.dataPanel.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            // issue 19 (session 3): the header is the native ad (AdsConsentStore kind 1); an empty list clears it,
            // a list with rows follows the activity's native ad until the next list (first commit: StepsStateStarter).
            val ads = header as? AdsConsentStore ?: return@collectLatest
            val activity = fragment.activity as? MainActivity
            if (rows.isEmpty()) {
                ads.setNativeAd(null)
            } else if (activity != null) {
                @Suppress("UNCHECKED_CAST")
                activity.entitlementFlow.collectLatest(RewardStateCollector(ads, activity, null) as suspend (Boolean) -> Unit)
            }
        }
    }
}

class StepsFlowCollector(header: Any?, completion: Any?, fragment: StepsFragment, adapter: ListAdapter<Step, *>) :
    StepsListState(header, fragment, adapter)

class StepsCollector(header: Any?, completion: Any?, fragment: StepsFragment, adapter: ListAdapter<RStep, *>) :
    StepsListState(header, fragment, adapter)

class StepsStateStarter(header: Any?, completion: Any?, fragment: StepsFragment, adapter: ListAdapter<SStep, *>) :
    StepsListState(header, fragment, adapter)

/** The screen's busy state: the first commit's StepsFragmentCollector, launched under the name the screen starts it by. */
class StepsFragmentCollector(val fragment: StepsFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StepsFragmentCollector(fragment)
}

/** A step count (a reorder running: 4) shows the progress indicator, and hides it once the reorder ends. */
class StepsFragmentWorker(val fragment: StepsFragment) : suspend (Int) -> Unit {
    private var busy = false

    override suspend fun invoke(state: Int) {
        if (state == 4 || busy) fragment.binding.loadingIndicator.visibility = if (state == 4) View.VISIBLE else View.GONE
        busy = state == 4
    }
}

/** Step events of the view model: the first commit's loadSteps (StepsLoadTask.kt), under the name the screen starts it by. */
class StepsLoadTask(val fragment: StepsFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadSteps(fragment)
}
