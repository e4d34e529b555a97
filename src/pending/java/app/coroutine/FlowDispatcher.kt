// AbortFlowException is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

// Kinds of FlowDispatcher left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports and private members it needs) once its screen compiles.

import app.daily_tasks.actions.DriveRestoreRequest
import app.daily_tasks.actions.HomeFragmentConsumer
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.ExplorerFragment
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.dialogs.ChoiceDialog
import app.dialogs.ProgressDialog
import app.events.AccountEffect
import app.events.DeleteAction
import app.paging.TableObserver
import app.state.StoredValue
import app.state.ValueStore
import app.store.FinalState
import app.store.StateStore
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Flow collector whose behaviour is selected by [kind]; [target] is the object the chosen branch works on.
 */
class FlowDispatcher(val target: Any?, val kind: Int) : FlowCollector<Any?> {

    /**
     * This constructor fixes kind 1, so emit forwards every value to the channel with a suspending
     * send.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 1)

    /**
     * A closed producer throws ClosedSendChannelException. It is caught so collection goes on, and
     * the event is lost rather than failing the flow.
     */
    suspend fun trySendEvent(event: PagingEvent) {
        try {
            (target as EventProducer).channel.send(event)
        } catch (e: ClosedSendChannelException) {
            // the producer is closed; the event is dropped
        }
    }

    /**
     * Live subscribers get the value first. It is then recorded so later collectors can replay it
     * through CollectorLoop.
     */
    suspend fun shareAndRecord(value: IndexedValue<Any?>) {
        val cachedFlow = target as CachedEventFlow
        cachedFlow.sharedSource.emit(value)
        cachedFlow.history.record(value)
    }

    /**
     * Each kind casts target and value to fixed types, so a mismatched kind and target fail with
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> shareAndRecord(value as IndexedValue<Any?>)
            1 -> (target as SendChannel<Any?>).send(value)
            2 -> trySendEvent(value as PagingEvent)
            3 -> (target as g7.h_2).f(value as Unit)
            4 -> (target as ValueStore).current.set(value as StoredValue)
            // Kinds 6, 8 and 9 ignore every DeleteAction subclass except the one each checks.
            6 -> {
                val type = value as DeleteAction
                if (type is DeleteAction.Delete) {
                    val delete = type.delete
                    ExplorerFragment.openItem(target as ExplorerFragment, delete)
                }
            }
            7 -> {
                val type = value as DeleteAction
                val fragment = target as HomeFragment
                // The ClearAll branch is in src/main/java; HomeFragment.onLoadFinished has no body anywhere.
                if (type is DeleteAction.DeleteSuccess) {
                    HomeFragment.onLoadFinished(fragment, type.selectionArgs)
                }
            }
            8 -> {
                val type = value as DeleteAction
                if (type is DeleteAction.Delete2) {
                    val ad = type.ad
                    RoutinesFragment.openRoutine(target as RoutinesFragment, ad)
                }
            }
            // If the source is already invalid, the CancellationException cancels the collecting
            // coroutine instead of invalidating again.
            11 -> {
                val handle = (target as TableObserver).handle
                if (handle.source.invalid) {
                    throw CancellationException("PagingSource is invalid")
                }
                handle.invalidate()
            }
            12 -> {
                val store = target as StateStore
                // A store already in FinalState is never refreshed.
                if (store.state.current() !is FinalState) {
                    StateStore.refresh(store, true)
                }
            }
            // A null value is sent as i7.b_2.b, so the channel never receives null.
            13 -> (target as g7.s_2).d.send(value ?: i7.b_2.b)
            else -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Any other kind stores the value in the Ref and aborts with this collector as
                // owner, so collection stops after the first value.
                throw AbortFlowException(this)
            }
        }
    }
}
