package app.daily_tasks.actions

import app.anim.NoteAdapter
import app.anim.SourceListAdapter
import app.coroutine.Flow
import kotlin.jvm.internal.Ref

/**
 * Submits the received page data to the referenced adapter
 */
internal suspend fun collectState(stepAdapter: Ref.ObjectRef<SourceListAdapter>, value: Flow<NoteAdapter.NoteStats>) {
    // element is read at call time, so whichever adapter the ref holds receives the data.
    stepAdapter.element.submitData(value)
}
