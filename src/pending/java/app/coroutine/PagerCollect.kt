package app.coroutine

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [source] with a running index and hands each indexed value to [cachedFlow].
 */
class PagerCollect(
    val source: Flow<Any?>,
    val cachedFlow: CachedEventFlow
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 emits each indexed value to the shared source and then records it. The IntRef
        // index starts at 0.
        val collector = FlowDispatcher(cachedFlow, 0)
        source.collect(IndexingCollector(collector, Ref.IntRef()))
    }
}
