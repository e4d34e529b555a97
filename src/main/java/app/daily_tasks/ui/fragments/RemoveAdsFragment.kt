package app.daily_tasks.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.background.InsetsListener
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.actions.FragmentComponentEntryPoint
import app.daily_tasks.actions.RemoveAdsLauncher
import app.daily_tasks.actions.RemoveAdsTextBinder
import app.daily_tasks.actions.RemoveAdsToggleListener
import app.daily_tasks.actions.collectViewModelState
import app.daily_tasks.actions.networkCheckTask
import app.daily_tasks.actions.removeAdsUpdateTask
import app.daily_tasks.actions.RemoveAdsClickListener
import app.daily_tasks.actions.SettingsSwitchListener
import app.daily_tasks.actions.TranslateClickListener
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.databinding.DashboardBinding
import app.common.DispatchingFunction2
import app.daily_tasks.util.AppUtils
import app.daily_tasks.util2.makeAnchoredSnackbar
import app.sync.AlarmViewModel2
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import i2.i

/**
 * RemoveAdsFragment
 *
 * A fragment dedicated to the "Remove Ads" feature.
 *
 * This screen displays:
 *  - Purchase buttons
 *  - Discount notification switch (stored persistently)
 *  - An optional translation promo provided by remote config
 */
class RemoveAdsFragment : Fragment(), GeneratedComponentManager<Any> {
    private var componentManager: ContextWrapper? = null
    private var contextInjected = false
    @Volatile private var componentHolder: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    val viewModel: AlarmViewModel2 by viewModels()
    /** The view model under the name the reload reads its loading state by. */
    val loadingViewModel: AlarmViewModel2
        get() = viewModel
    override val defaultViewModelProviderFactory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    val adsConfig by lazy(DispatchingFunction2(this, 10))
    /**
     * Product details used by [startPurchase]; the second one is chosen when showOffProduct is true.
     */
    var pendingPurchaseResult: Pair<i, i>? = null
    lateinit var binding: DashboardBinding

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentManager
        // A second attach must come from the same activity as the first; a retained fragment would
        // re-attach to a new activity and fail this check.
        check(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        ensureComponentManager()
        // The injected flag makes injection happen once even though both onAttach overloads may
        // run for the same attach.
        if (!injected) { injected = true; generatedComponent() as FragmentComponentEntryPoint }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        // Same once-only guard as the Activity overload, so whichever overload runs first performs
        // the injection.
        if (!injected) { injected = true; generatedComponent() as FragmentComponentEntryPoint }
    }
    /**
     * Tints the navigation bar with the theme's background color.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            activity?.window?.setNavigationBarColor(AppUtils.resolveThemeColor(requireContext(), android.R.attr.colorBackground))
    }
    /**
     * Inflates the layout using data binding and installs the window insets listener on the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        binding = DashboardBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootCoordinator,
            InsetsListener(this, 21)
        )
        return binding.root
}

    // Lazily creates the Hilt component manager and returns its component
    override fun generatedComponent(): Any {
            // Double-checked locking; componentHolder is volatile so a thread that skips the lock
            // still sees a fully built manager.
            if (componentHolder == null) { synchronized(componentLock) { if (componentHolder == null) { componentHolder = FragmentComponentManager(this) } } }
            return componentHolder!!.generatedComponent()
        }
override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // Inflated views get the Hilt context wrapper, so view-level injection resolves through this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
}
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "RemoveAdsFragment")
    }
    /**
     * Set up UI components, listeners and observers so the UI is interactive.
     *
     * Here we wire toolbar buttons, preference toggle and button click handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Data-binding observers follow the view lifecycle, not the fragment lifecycle, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val mainActivity = activity as? MainActivity

        // The result and binder coroutines start only when hosted by MainActivity.
        mainActivity?.let { act ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { RemoveAdsLauncher(act, this@RemoveAdsFragment).launch() }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted { RemoveAdsTextBinder(this@RemoveAdsFragment).bind() }
        }

        // A missing "discount_notification" key shows the switch off.
        binding.toggleSwitch.isChecked = viewModel.prefsRepository.preferences.getBoolean("discount_notification", false)
        binding.toggleSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this, 2))
        binding.toolbar.setNavigationOnClickListener(RemoveAdsClickListener(this, 0))

        binding.cardLayout.setOnClickListener(RemoveAdsClickListener(this, 1))
        binding.rowLayout.setOnClickListener(RemoveAdsClickListener(this, 2))
        binding.totalText.setOnClickListener(RemoveAdsClickListener(this, 3))
        binding.headerLayout.setOnClickListener(ClickHandler(13, binding, this))
        binding.amountText.setOnClickListener(RemoveAdsClickListener(this, 4))

        // Show the translation promo when ads are not removed and remote config provides its texts
        val act = activity as? MainActivity
        // The promo is skipped only when the stored "ad_free" value equals 2001; a missing key
        // reads as 0, so the promo can still show.
        if (act != null && act.getPrefs().getInt("ad_free", 0) != 2001) {
            act.remoteConfig?.apply {
                val text = getString("translate_text")
                val url = getString("translate_languages")
                // Both remote texts must be non-blank; if either is blank, clTranslate's
                // visibility and its click listeners are left untouched.
                if (text.isNotBlank() && url.isNotBlank()) {
                    binding.clTranslate.setVisibility(View.VISIBLE)
                    binding.rankText.setText(text)

                    binding.timeText.setOnClickListener(
                        TranslateClickListener(
                            this@RemoveAdsFragment,
                            act, url, 0
                        )
                    )

                    binding.progressText.setOnClickListener(
                        ClickAction(act, 9)
                    )
                }
            }
        }
        // launchWhenStarted suspends this block while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectViewModelState() }
    }
    /**
     * Triggers the purchase flow for ads removal.
     *
     * Uses [pendingPurchaseResult] when it is available and billing is ready, otherwise fetches the
     * product details first, or shows a snackbar with a retry action when billing is not ready.
     *
     * @param showOffProduct selects the second product details instead of the first.
     */
    fun startPurchase(showOffProduct: Boolean) {
        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.setIntent(Intent())
            // Cached product details are reused only while this billing check passes; otherwise
            // they are ignored and one of the paths below runs.
            if (pendingPurchaseResult != null && mainActivity.getBillingClient().a()) {
                mainActivity.launchBillingFlow2(if (showOffProduct) pendingPurchaseResult!!.second else pendingPurchaseResult!!.first)
                return
            }
            // No cached details but the check passes, so details are fetched first and
            // showOffProduct is carried along.
            if (mainActivity.getBillingClient().a()) {
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { removeAdsUpdateTask(this@RemoveAdsFragment, mainActivity, showOffProduct) }
                return
            }
            // Reached only when the billing check fails; the retry action repeats the purchase
            // with the same showOffProduct.
            val bottomSnackbar = makeAnchoredSnackbar(
                binding.root,
                mainActivity.getString(R.string.play_billing_unavailable_desc),
                Snackbar.LENGTH_SHORT, binding.viewSnackbarAnchor
            )
            bottomSnackbar.setAction(mainActivity.getString(R.string.retry), RemoveAdsToggleListener(this, showOffProduct, 1))
            bottomSnackbar.show()
        }
    }

    fun ensureComponentManager() {
        if (componentManager == null) {
            // Built once per instance and kept afterwards; later calls return without recreating
            // it.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = AppUtils.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Starts [NetworkCheckInitializer] in the view lifecycle scope.
     */
    fun checkNetwork() { (activity as? MainActivity)?.let { viewLifecycleOwner.lifecycleScope.launchWhenStarted { networkCheckTask(it, this@RemoveAdsFragment) } } }

    override fun getContext(): Context? {
        // After detach this returns null unless contextInjected was set at attach, in which case
        // the wrapper created then is still returned.
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }

}
