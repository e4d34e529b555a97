package app.ads

import androidx.lifecycle.lifecycleScope
import app.anim.SourceListAdapter
import app.daily_tasks.AppWidgetSettingsActivity
import app.daily_tasks.actions.StateCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Lists the category chips (loading, All, the task categories) in the adapter the screen shows, as the routines
// screen does, again whenever the categories change
@Suppress("UNCHECKED_CAST")
fun AppWidgetSettingsActivity.loadWidgetData(adapter: Ref.ObjectRef<SourceListAdapter>) = lifecycleScope.launch {
    viewModel.observeProgressState(1)
        .collectLatest(StateCollector(adapter as Ref.ObjectRef<Any?>))
}
