package dispatch

import B3.C_2
import app.daily_tasks.App
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/** Supplies App's singleton component to its ApplicationComponentManager (kind 13: the App component). */
class DispatchingSupplier(val app: App, val kind: Int) : ComponentSupplier {
    override fun get(): Any = C_2().applicationContextModule(ApplicationContextModule(app)).build()
}
