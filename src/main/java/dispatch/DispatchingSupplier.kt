package dispatch

import B3.C_2
import O5.a_2
import app.daily_tasks.App
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Supplies App's singleton component to its ApplicationComponentManager (kind 13: the App component). */
class DispatchingSupplier(val app: App, val kind: Int) : ComponentSupplier {
    override fun get(): Any = C_2().applicationContextModule(a_2(app)).build()
}
