package dispatch

import ads.AdsComponent
import app.daily_tasks.App
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Supplies App's singleton component to its ApplicationComponentManager (kind 13: the App component). */
class DispatchingSupplier(val app: App, val kind: Int) : ComponentSupplier {
    override fun get(): Any = object : AdsComponent {}
}
