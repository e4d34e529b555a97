package B3

import app.ads.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule

/** Builder of the app's singleton component: takes the application context module, then builds AppComponent. */
class C_2 {
    private var module: ApplicationContextModule? = null

    fun applicationContextModule(module: ApplicationContextModule): C_2 = apply { this.module = module }

    fun build(): AppComponent = AppComponent(this, checkNotNull(module) { "applicationContextModule must be set" })
}
