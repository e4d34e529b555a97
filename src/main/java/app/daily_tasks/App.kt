/*
 * Sets up the application process. attachBaseContext opens the private "data" preferences and
 * applies the saved language first. onCreate then obtains the Hilt application component once,
 * initializes Firebase and turns the saved "app_theme" number into a night mode. The prefs field
 * is assigned only in attachBaseContext, and onCreate depends on that, since
 * Application.attachBaseContext runs before onCreate.
 */
package app.daily_tasks

import dagger.hilt.internal.GeneratedComponentManager
import ads.AdsComponent
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import com.google.firebase.FirebaseApp
import dispatch.DispatchingSupplier

class App : Application(), GeneratedComponentManager<Any>, androidx.work.Configuration.Provider {
    lateinit var prefs: SharedPreferences
    /**
     * Makes the component lookup in inject happen at most once, even if inject is called again.
     */
    var injected: Boolean = false
    val componentManager = ApplicationComponentManager(DispatchingSupplier(this, 13))

    fun inject() {
        if (!injected) {
            injected = true
            // The cast result is discarded; the call only forces the component to be created and
            // checks its type.
            componentManager.generatedComponent() as AdsComponent
        }
        super.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        prefs = getSharedPreferences("data", MODE_PRIVATE)
        // Reads language tags with "en" as the fallback when no language has been saved.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(prefs.getString("language", "en")))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        inject()
        // The default app of the Firebase libraries (options from res/values/firebase.xml).
        FirebaseApp.initializeApp(this)
        // The key defaults to 3 when unset, and 3 reaches the else branch (follow system), as does
        // any value other than 1 or 2.
        val theme = prefs.getInt("app_theme", 3)
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                1 -> AppCompatDelegate.MODE_NIGHT_YES
                2 -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    // WorkManager starts on first use (the automatic Drive backup) with the default configuration
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().build()
}
