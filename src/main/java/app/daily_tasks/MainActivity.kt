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
import dagger.hilt.android.internal.managers.ActivityComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import D1.AdFreeResult
import D1.AdFreeState
import androidx.lifecycle.lifecycleScope
import app.ads.ActivityRunnable
import app.ads.AdFreeError
import app.ads.AdLoadHelper
import ads.AdPlacement
import app.ads.AdTrigger
import app.ads.ClientFactory
import app.ads.InterstitialCallback
import app.ads.LoadingState
import app.ads.MainAdsCallbacks
import app.ads.MonthlyPurchaseFlow
import app.ads.PermanentPurchaseFlow
import app.ads.PurchaseProcessor
import app.ads.ResumeCheckCoroutine
import app.ads.ResumeCheckJob
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.internal.GeneratedComponentManager

/** The launcher activity: hosts the navigation graph in R.id.nav_host_fragment. */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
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
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    init {
        // The activity's component is read once the context is available, as Hilt's activities do.
        addOnContextAvailableListener { inject() }
    }

    fun inject() {
        if (!injected) {
            injected = true
            generatedComponent() as ActivityEntryPoint
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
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

        /** Flags of the ad and billing helpers (none are set). */
        const val DEFAULT_FLAGS = 0

        /** Interstitials shown per day at most (counted in `ia_current_day_count`). */
        const val MAX_INTERSTITIALS_PER_DAY = 3L

        /** Asks UMP for this device's consent; the answer reaches [MainAdsCallbacks], then [initMobileAds]. */
        @JvmStatic
        fun requestConsentInfo(activity: MainActivity) {
            activity.consentInformation.requestConsentInfoUpdate(
                activity, ConsentRequestParameters.Builder().build(), activity.adLoadCallback, activity.adLoadCallback
            )
        }

        /** A purchase the billing flow hands back: the owned purchases are asked for again (and acknowledged). */
        @JvmStatic
        suspend fun handlePurchase(activity: MainActivity, purchase: Purchase) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) activity.restoreEntitlements(null)
        }
    }
    // Billing (remove ads) and ads (consent, native ad, interstitials)
    init {
        // After onCreate: the purchases are asked for and the start's daily work runs (StartupTasks).
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
                lifecycleScope.launch(app.ads.StartupTasks.recordFailures) { app.ads.StartupTasks(this@MainActivity)() }
            }
        })
    }

    /** Purchase updates, consent answers and native ads arrive here. */
    @JvmField val adLoadCallback: MainAdsCallbacks = MainAdsCallbacks(this)

    private val billingClient = lazy { ClientFactory(this, 0).invoke() as i2.a_2 }

    /** The billing client (stubs/ LocalBillingClient: unpaid unless a test owns a product). */
    fun getBillingClient(): i2.a_2 = billingClient.value

    /** The billing connection: once set up the owned purchases are asked for; a lost connection is retried. */
    @JvmField val adDismissCallback: BillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                lifecycleScope.launch(Dispatchers.IO) { restoreEntitlements(null) }
            } else {
                purchaseState.value = AdFreeError
            }
        }

        override fun onBillingServiceDisconnected() {
            mainHandler.postDelayed(ActivityRunnable(this@MainActivity, 1), 1000L)
        }
    }

    private val purchaseState = MutableStateFlow<AdFreeState>(LoadingState)

    /** What the billing service says about the ad-free purchases; AdFreeStateCollector keeps `ad_free` from it. */
    val purchaseStateFlow: StateFlow<AdFreeState> = purchaseState

    @JvmField var purchaseFlowStarted = false

    suspend fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase>?) =
        PurchaseProcessor(billingResult, purchases, this).run()

    /** Asks the billing service for the owned purchases (acknowledging new ones) and publishes them. */
    suspend fun restoreEntitlements(unused: Any?) {
        val client = getBillingClient()
        val owned = mutableListOf<Purchase>()
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val result = client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build())
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                purchaseState.value = AdFreeError
                return
            }
            owned += result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        }
        for (purchase in owned) {
            if (!purchase.isAcknowledged) {
                client.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                )
            }
        }
        val products = owned.flatMap { it.products }
        purchaseState.value = AdFreeResult(premium = "ad_free_permanent" in products, adFree = "ad_free_monthly" in products)
    }

    /** The monthly and the permanent product as the billing service lists them; null when either is missing. */
    suspend fun getAdFreeProducts(): Pair<ProductDetails, ProductDetails>? {
        val monthly = (MonthlyPurchaseFlow(this)() as ProductDetailsResult).productDetailsList?.firstOrNull()
        val permanent = (PermanentPurchaseFlow(this)() as ProductDetailsResult).productDetailsList?.firstOrNull()
        return if (monthly != null && permanent != null) monthly to permanent else null
    }

    /** Starts the billing flow for [details]; its end arrives at [adLoadCallback]. */
    fun launchBillingFlow2(details: ProductDetails) {
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        purchaseFlowStarted = true
        val result = getBillingClient().launchBillingFlow(
            this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        )
        if (result.responseCode != BillingClient.BillingResponseCode.OK) purchaseFlowStarted = false
    }

    fun launchPurchaseFlow(details: ProductDetails) = launchBillingFlow2(details)

    /** Reloads the purchases after [delayMs], reconnecting first when the client is not ready. */
    suspend fun loadProducts(delayMs: Long) {
        purchaseState.value = LoadingState
        delay(delayMs)
        if (getBillingClient().a()) ResumeCheckCoroutine(this)() else getBillingClient().b(adDismissCallback)
    }

    class NetworkState(private val connected: Boolean) {
        fun isConnected() = connected
    }

    fun networkState(): NetworkState {
        val manager = getSystemService(CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        return NetworkState(manager.activeNetworkInfo?.isConnected == true)
    }

    /** The ad-free level as a user property: 2001 permanent, 1379 monthly, anything else none. */
    fun logAdFreeState(adFree: Int) {
        firebaseAnalytics?.setUserProperty(
            "ad_free", when (adFree) { 2001 -> "permanent"; 1379 -> "monthly"; else -> "none" }
        )
    }

    override fun onResume() {
        super.onResume()
        // A purchase made or refunded elsewhere is picked up when the app comes back.
        if (getBillingClient().a()) lifecycleScope.launch(Dispatchers.IO) { ResumeCheckJob(this@MainActivity)() }
    }

    /** UMP consent of this device; asked for by [requestConsentInfo] while the app is not ad-free. */
    val consentInformation: ConsentInformation by lazy { UserMessagingPlatform.getConsentInformation(this) }

    private var mobileAdsStarted = false

    /** Starts the ad service once consent allows it (never while ad-free); its start loads the native ad. */
    fun initMobileAds() {
        val adFree = prefs.getInt("ad_free", 0)
        if (mobileAdsStarted || adFree == 2001 || adFree == 1379) return
        mobileAdsStarted = true
        MobileAds.initialize(this) { AdLoadHelper(this).loadAd(it) }
    }

    /** The native ad of the lists' header, once loaded. */
    @JvmField var loadedAd: NativeAd? = null

    /** True while a native ad is ready for the lists' header. */
    @JvmField val entitlementFlow = MutableStateFlow(false)

    @JvmField val entitlementLazy: Lazy<AdLoader> = lazy { ClientFactory(this, 1).invoke() as AdLoader }

    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var interstitialShowing = false
    /** An interstitial load is running. */
    @JvmField var adsInitialized = false
    /** Retry delays of the native ad and of the interstitial loads (doubled on each failure). */
    @JvmField var adCheckDelay = 1000L
    @JvmField var adCheckIntervalMillis = 1000L
    @JvmField val adCheckRunnable = ActivityRunnable(this, 2)
    @JvmField val purchaseCheckRunnable = ActivityRunnable(this, 0)

    /** Loads the next interstitial. */
    fun scheduleAdCheck() {
        mainHandler.removeCallbacks(purchaseCheckRunnable)
        mainHandler.post(purchaseCheckRunnable)
    }

    /** Interstitials only while not ad-free and fewer than [MAX_INTERSTITIALS_PER_DAY] were shown today. */
    fun shouldShowInterstitial(): Boolean {
        val adFree = prefs.getInt("ad_free", 0)
        if (adFree == 2001 || adFree == 1379) return false
        val today = java.time.LocalDate.now().toString()
        if (prefs.getString("ia_current_day", null) != today) {
            prefs.edit().putString("ia_current_day", today).putLong("ia_current_day_count", 0).commit()
        }
        return prefs.getLong("ia_current_day_count", 0) < MAX_INTERSTITIALS_PER_DAY
    }

    /** A trigger (task or step completed, a screen opened) shows the loaded interstitial when allowed. */
    @JvmOverloads
    fun maybeShowInterstitial(trigger: AdTrigger? = null, placement: AdPlacement? = null) {
        if (interstitialShowing || !shouldShowInterstitial()) return
        val ad = interstitialAd
        if (ad == null) {
            scheduleAdCheck()
            return
        }
        interstitialShowing = true
        ad.fullScreenContentCallback = InterstitialCallback(this)
        ad.show(this)
    }
}
