package app.daily_tasks

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import D1.BD
import app.ads.ActivityEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The launcher activity: hosts the navigation graph in R.id.nav_host_fragment. */
class MainActivity : AppCompatActivity(), P5.b_2 {
    @get:JvmName("prefsValue")
    lateinit var prefs: SharedPreferences

    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null

    /** The same analytics under the name some screens use. */
    val analytics: FirebaseAnalytics?
        get() = firebaseAnalytics

    val mainHandler = Handler(Looper.getMainLooper())

    var remoteConfig: FirebaseRemoteConfig? = null

    /** The client of the banner info load ([app.ads.BannerDataLoader]). */
    val httpClient: HttpClient by lazy { HttpClient(OkHttp) }

    /** Where bd.json is read from: the setting `bd_url`, so a run can point it at a server of its own. */
    val bannerDataUrl: String
        get() = prefs.getString("bd_url", null) ?: "https://config.example/bd.json"

    private val _screenEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    /** What the screens report through [handleEvent]: screens opened and tasks completed. */
    val screenEvents: SharedFlow<Any> = _screenEvents

    @Volatile
    private var componentManager: N5.b_2? = null
    private val componentLock = Any()
    private var injected = false

    init {
        // The activity's component is read once the context is available, as Hilt's activities do.
        addOnContextAvailableListener { inject() }
    }

    fun inject() {
        if (!injected) {
            injected = true
            c() as ActivityEntryPoint
        }
    }

    override fun c(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = N5.b_2(this)
                }
            }
        }
        return componentManager!!.c()
    }

    /** View models of this activity and of its fragments' `by viewModels()` come from the app's components. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun getPrefs(): SharedPreferences = prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        prefs = getSharedPreferences("data", MODE_PRIVATE)
        setTheme(themeStyle(prefs.getInt("app_theme_color", 2)))
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        tracking.AnalyticsProvider.instance = firebaseAnalytics
        setContentView(R.layout.activity_main)
    }

    /**
     * The home screen reads and clears the intent when it resumes (OPEN_TASK, NOTIFICATION_*, WIDGET_*), so
     * the intent is kept and, when another screen is on top, the stack is taken back to home.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.action?.startsWith("app.daily_tasks.") == true) {
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
            val current = host.navController.currentDestination ?: return
            if (current.id != R.id.homeFragment) {
                host.navController.popBackStack(R.id.homeFragment, false)
            }
        }
    }

    /** Logs a screen view; [index] is the screen's page where it has pages (-1 otherwise) and is not logged. */
    fun logScreenView(index: Int, name: String) {
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
        })
    }

    fun setCurrentScreen(index: Int, name: String) = logScreenView(index, name)

    /** The one sink for the screens' events; [setScreenState] and [updateState] are the same call. */
    fun handleEvent(event: Any) {
        _screenEvents.tryEmit(event)
    }

    fun setScreenState(state: Any) = handleEvent(state)

    fun updateState(state: Any) = handleEvent(state)

    /**
     * Shows the banner info as a dialog with its text centred; a banner is shown once (its identifier is kept
     * in `bd_shown_identifier`).
     */
    fun showGravityInfoDialog(bd: BD) {
        if (isFinishing || prefs.getString("bd_shown_identifier", null) == bd.identifier) return
        prefs.edit().putString("bd_shown_identifier", bd.identifier).apply()
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(bd.title)
            .setMessage(bd.message)
            .setPositiveButton(bd.buttonText, null)
            .show()
        dialog.findViewById<android.widget.TextView>(android.R.id.message)?.gravity = android.view.Gravity.CENTER
    }

    /** Records the chosen week start and time format as user properties. */
    fun logWeekStartFormat(weekStart: Int, timeFormat: Int) {
        firebaseAnalytics?.setUserProperty("week_start", weekStart.toString())
        firebaseAnalytics?.setUserProperty("time_format", timeFormat.toString())
    }

    companion object {
        /** The style of pref app_theme_color: 1 pink, 2 purple (the default), 3 blue, 4 green, 5 yellow, 6 orange. */
        @JvmStatic
        fun themeStyle(color: Int): Int = when (color) {
            1 -> R.style.Theme_DailyTasks_Pink
            3 -> R.style.Theme_DailyTasks_Blue
            4 -> R.style.Theme_DailyTasks_Green
            5 -> R.style.Theme_DailyTasks_Yellow
            6 -> R.style.Theme_DailyTasks_Orange
            else -> R.style.Theme_DailyTasks_Purple
        }
    }

    // issue 7 (steps)
    /**
     * Where a completed step may show an interstitial ([trigger] names the cause); the interstitials
     * belong to the ads part (J19), which is not in the build yet, so none shows here.
     */
    fun maybeShowInterstitial(trigger: Any) {
    }
}
