package app.coroutine

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the upstream job and replays the recorded values to a new collector.
 */
class CollectorLoop(val cachedFlow: CachedEventFlow) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The snapshot is taken before the job starts, so the replay holds only values recorded up
        // to this point.
        val history = cachedFlow.history.snapshot()
        cachedFlow.job.start()
        for (value in history) {
            collector.emit(value)
        }
    }
}
