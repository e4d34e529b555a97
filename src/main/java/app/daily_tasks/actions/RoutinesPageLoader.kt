/*
 * Collects the routines progress-state flow through a StateCollector built on the shared
 * reference; newer values cancel older handling.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.RoutinesFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

suspend fun RoutinesPageLoader(routinesFragment: RoutinesFragment, progressFlow: Ref.ObjectRef<Any?>) {
    val flow = routinesFragment.viewModel.observeProgressState(1)
    flow.collectLatest(StateCollector(progressFlow))
}
