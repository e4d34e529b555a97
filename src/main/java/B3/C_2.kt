package B3

import O5.a_2
import app.ads.AppComponent

/** Builder of the app's singleton component: takes the application context module, then builds AppComponent. */
class C_2 {
    private var module: a_2? = null

    fun applicationContextModule(module: a_2): C_2 = apply { this.module = module }

    fun build(): AppComponent = AppComponent(this, checkNotNull(module) { "applicationContextModule must be set" })
}
