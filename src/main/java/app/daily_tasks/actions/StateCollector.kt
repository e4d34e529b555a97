package app.daily_tasks.actions

import app.anim.SourceListAdapter
import app.model.HeaderRow
import kotlin.jvm.internal.Ref

/** Hands each state of a source list (its rows) to the list's adapter, once the screen has built it. */
class StateCollector(private val adapterRef: Ref.ObjectRef<Any?>) : suspend (List<HeaderRow>) -> Unit {
    override suspend fun invoke(rows: List<HeaderRow>) {
        (adapterRef.element as SourceListAdapter?)?.submitList(rows)
    }
}
