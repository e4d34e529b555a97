/*
 * Wraps a downstream FlowCollector and, on each emit, applies one handling chosen by caseIndex.
 * Depending on the branch, it drops nulls or values of the wrong type, unwraps a field, rethrows
 * or forwards a state, or rebuilds a DataStream through a FlowUtils transform. caseIndex is fixed
 * at construction, so one instance applies the same branch to every value. Each incoming value
 * yields at most one delegate emit, or an exception instead.
 */
package app.coroutine

import app.items.ValueMapper
import app.reports.ErrorReporter
import app.transforms.DividerInserter
import app.transforms.ElementMapper
import app.transforms.EntryMapper
import app.transforms.HeaderInserter
import app.transforms.ItemMapper
import app.transforms.ModelMapper
import app.transforms.RecordMapper
import app.sync.ResolveTaskChangeJob
import app.transforms.RowMapper
import app.transforms.SeparatorInserter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Indices 0 through 19 each have an explicit branch; any other index falls to the else branch,
 * which expects a DataStream.
 */
class SuspendDispatch(val delegate: FlowCollector<Any?>, val caseIndex: Int) : FlowCollector<Any?> {

    // caseIndex picks how each value is filtered or transformed before it reaches the delegate.
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            17 -> {
                // Null is dropped, so the delegate never receives null from this branch.
                if (value != null) delegate.emit(value)
            }
            1 -> {
                // The cast is unchecked, so a value of another type throws ClassCastException
                // instead of being skipped.
                val second = (value as F6.h_2<*, *>).b
                if (second != null) {
                    delegate.emit(second)
                }
            }
            18 -> {
                // Values that are not a Payload, including null, are dropped without a cast.
                if (value is ErrorReporter.Payload) delegate.emit(value)
            }
            16 -> {
                val state = value as a0.W_2<Any?>
                // O_2 rethrows its b, M_2 and X_2 raise IllegalStateException, and only b_2
                // forwards its b to the delegate.
                when (state) {
                    is a0.O_2 -> throw state.b
                    is a0.M_2, is a0.X_2 -> throw java.lang.IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    is a0.b_2 -> delegate.emit(state.b)
                }
            }
            0 -> {
                val dao = value as RoutineDao
                // The new DataStream reuses the dao's stream receiver and controller, while its
                // first argument comes from h7.t_2 over two step flows built from the same dao.
                delegate.emit(DataStream(h7.t_2(ManagerStepFlow(RoutineStepLoader(dao, null), dao.source.updates as FlowMapper<*>), ManagerStepFlow2(dao, null)), dao.stream.receiver, dao.stream.controller, RoutineStateSupplier(dao, 0)))
            }
            // Cases 2 to 14 (even) and 19 use FlowUtils.mapItems; cases 3 to 15 (odd) and else use
            // mapAdjacent. Each emit builds a fresh transformer.
            2 -> delegate.emit(FlowUtils.mapItems(value as DataStream<Any?>, ResolveTaskChangeJob(2, null)))
            3 -> delegate.emit(FlowUtils.mapAdjacent(value as DataStream<Any?>, SeparatorInserter(3, null)))
            4 -> delegate.emit(FlowUtils.mapItems(value as DataStream<Any?>, ItemMapper(2, null)))
            // The final HeaderInserter argument, 0 here and 1 in case 7, is the only difference
            // between these two branches.
            5 -> delegate.emit(FlowUtils.mapAdjacent(value as DataStream<Any?>, HeaderInserter(3, null, 0)))
            6 -> delegate.emit(FlowUtils.mapItems(value as DataStream<Any?>, RowMapper(2, null)))
            7 -> delegate.emit(FlowUtils.mapAdjacent(value as DataStream<Any?>, HeaderInserter(3, null, 1)))
            8 -> delegate.emit(FlowUtils.mapItems(value as DataStream<Any?>, EntryMapper(2, null)))
            9 -> delegate.emit(FlowUtils.mapAdjacent(value as DataStream<Any?>, DividerInserter(3, null, 0)))
            10 -> delegate.emit(FlowUtils.mapItems(value as DataStream<Any?>, RecordMapper(2, null)))
            11 -> delegate.emit(FlowUtils.mapAdjacent(value as DataStream<Any?>, ManagerStepFlow2(3, null, 1)))
            12 -> delegate.emit(FlowUtils.mapItems(value as DataStream<Any?>, ElementMapper(2, null)))
            13 -> delegate.emit(FlowUtils.mapAdjacent(value as DataStream<Any?>, ManagerStepFlow2(3, null, 2)))
            14 -> delegate.emit(FlowUtils.mapItems(value as DataStream<Any?>, ModelMapper(2, null)))
            15 -> delegate.emit(FlowUtils.mapAdjacent(value as DataStream<Any?>, ManagerStepFlow2(3, null, 3)))
            19 -> delegate.emit(FlowUtils.mapItems(value as DataStream<Any?>, ValueMapper(2, null)))
            else -> delegate.emit(FlowUtils.mapAdjacent(value as DataStream<Any?>, DividerInserter(3, null, 1)))
        }
    }
}
