/*
 * Holds a preferences DataStore and, when constructed, starts reading its data on the background
 * dispatcher. The raw data passes through two MappedFlow stages, first one built with a
 * FlowErrorHandler and then one built with the store itself. A FlowCollectorBlock that also
 * receives the store collects the result.
 */
package session.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutine.FlowCollectorBlock
import app.coroutine.FlowErrorHandler
import app.coroutine.MappedFlow
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProcessDetailsStore internal constructor(
    val backgroundDispatcher: CoroutineContext,
    dataStore: DataStore<Preferences>
) {
    val dataStore: DataStore<Preferences>
    val cache: AtomicReference<Any?>
    val flow: MappedFlow

    init {
        this.dataStore = dataStore
        // Starts out holding null.
        cache = AtomicReference<Any?>()
        val errorHandledData = MappedFlow(dataStore.data, FlowErrorHandler(3, null, 1), 5)
        flow = MappedFlow(errorHandledData, this, 1)
        // Collects the mapped data in the background for the lifetime of the store.
        CoroutineScope(backgroundDispatcher).launch {
            flow.collect(FlowCollectorBlock(this@ProcessDetailsStore, 4))
        }
    }
}
