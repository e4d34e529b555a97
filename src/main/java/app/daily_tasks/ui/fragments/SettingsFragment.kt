/*
 * Shows the settings screen: it fills labels for account, theme, first day of week, units and
 * language from stored preferences, gives each row a click or switch listener, and shows an ad
 * card and social links when remote config supplies them. Hilt injection is wired by hand. The
 * attach callbacks create a context wrapper and the fragment component, getContext and
 * onGetLayoutInflater hand out that wrapper, and the view-model factory comes from Hilt. onCreate
 * registers the permission launcher that onViewCreated may fire, and onViewCreated also follows a
 * notification's open action to the account or remove-ads screen once.
 */
package app.daily_tasks.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.ads.NavSettingsArgs
import com.google.android.gms.auth.api.signin.GoogleSignIn
import components.AppComponentProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.daily_tasks.databinding.BaseSettingsBinding2 as BaseSettingsBinding
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.copy.ClickHandler
import java.time.DayOfWeek
import java.util.Locale
import app.daily_tasks.actions.ActionMarker
import listeners.AdClickListener
import app.daily_tasks.actions.SettingsClickListener
import app.daily_tasks.actions.SettingsSwitchListener
import app.daily_tasks.actions.SocialLinkClickListener
import app.daily_tasks.util.AppUtils
import app.sync.AlarmViewModel2 as AlarmViewModel

/**
 * Acts as an AppComponentProvider by returning the component built lazily in generatedComponent.
 */
class SettingsFragment : Fragment(), AppComponentProvider {
    /**
     * Created once by ensureComponentManager from the base context and returned by getContext in
     * place of it.
     */
    private var componentManager: ContextWrapper? = null
    /**
     * Set from AppUtils.isContextFixDisabled; getContext reads it to decide whether to still
     * return the wrapper after the base context is gone.
     */
    private var injected: Boolean = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a component that another
     * thread finished building under the lock.
     */
    @Volatile
    private var hiltComponent: FragmentComponentManager? = null
    lateinit var binding: BaseSettingsBinding
    val viewModel: AlarmViewModel by viewModels()
    /** The view model under the name the settings' dialog handlers use. */
    val settingsViewModel: AlarmViewModel get() = viewModel
    /**
     * Wraps the default factory in Hilt's fragment factory so the viewModels() delegate above can
     * build the injected AlarmViewModel.
     */
    override val defaultViewModelProviderFactory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    private val intentViewModel: NavSettingsArgs by navArgs()
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Set once a notification open action has been handled, so a later onViewCreated on the same
     * instance does not navigate again.
     */
    var navigationHandled = false
    /**
     * The update*Label methods read these fields, so a field must be set before its label method
     * is called.
     */
    var firstDayOfWeek: Int? = null
    var distanceUnit: Int? = null
    var language: String? = null
    var clickCount: Int = 0
    var lastClickTime: Long = 0L
    private val lock = Any()
    private var componentInjected = false
    /**
     * The Activity overload runs only on hosts that still call it. The check allows a re-attach
     * only to the same activity that the existing wrapper was built for.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentManager
        check(context == null || FragmentComponentManager.findActivity(context) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        ensureComponentManager()
        // Shared with the Context overload so the component is built only once, whichever callback
        // runs first. The cast throws ClassCastException if the component does not implement
        // ActionMarker.
        if (!componentInjected) {
            componentInjected = true
            (generatedComponent() as ActionMarker).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        if (!componentInjected) {
            componentInjected = true
            (generatedComponent() as ActionMarker).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tints the system navigation bar with the theme's colorBackground while this screen is
        // created.
        activity?.window?.navigationBarColor = AppUtils.resolveThemeColor(
            requireContext(), android.R.attr.colorBackground
        )
        // Registered in onCreate because result launchers must be registered before the fragment
        // starts. The empty callback ignores whether the permission was granted.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BaseSettingsBinding.inflate(inflater, container, false)
        // Pads the coordinator by the navigation-bar and display-cutout insets on all four sides.
        // It returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                (WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())
            )
            view.updatePadding(
                top = insets.top, left = insets.left, right = insets.right, bottom = insets.bottom
            )
            windowInsets
        }
        return binding.root
    }

    /**
     * Clones the inflater onto the Hilt context wrapper so views inflated for this fragment get
     * the wrapper as their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this@SettingsFragment))
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "SettingsFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        activity?.let {
            // A signed-in account shows its display name, or the auth_button_google string if the
            // name is null. No account shows no_google_account.
            val acct = GoogleSignIn.getLastSignedInAccount(it)
            val displayName = acct?.let { account -> account.displayName ?: getString(R.string.auth_button_google) }
            binding.labelTenth.text = displayName ?: getString(R.string.no_google_account)
        }
        // Stored theme 1 shows dark and 2 shows light. Any other value, including the default 3,
        // shows the system theme.
        val theme = viewModel.preferences.sharedPreferences.getInt("app_theme", 3)
        val currentTheme = when (theme) {
            1 -> getString(R.string.theme_dark)
            2 -> getString(R.string.theme_light)
            else -> getString(R.string.theme_system)
        }
        // An empty application locale list yields null here, so the theme word is lowercased with
        // English rules.
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.ENGLISH
        val lowercaseTheme = currentTheme.lowercase(locale)
        // 1 pink, 2 (the default) purple, 3 blue, 4 green, 5 yellow, 6 orange, as MainActivity applies them.
        val positions = viewModel.preferences.sharedPreferences.getInt("app_theme_color", 2)
        val themeColor = when (positions) {
            1 -> getString(R.string.theme_color_pink)
            3 -> getString(R.string.theme_color_blue)
            4 -> getString(R.string.theme_color_green)
            5 -> getString(R.string.theme_color_yellow)
            6 -> getString(R.string.theme_color_orange)
            else -> getString(R.string.theme_color_purple)
        }
        // For example, theme 1 with color 4 formats settings_app_theme with the lowercased
        // theme_dark string and theme_color_green. A color outside 1 to 6 falls back to purple.
        val themeLabel = getString(R.string.settings_app_theme, lowercaseTheme, themeColor)
        binding.labelFourth.text = themeLabel
        val copyChecked = viewModel.preferences.sharedPreferences.getBoolean("copy_uncompleted", false)
        binding.copyUncompletedSwitch.isChecked = copyChecked
        // Attached after isChecked is set, so restoring the stored value does not fire the
        // listener.
        binding.copyUncompletedSwitch.setOnCheckedChangeListener(
            SettingsSwitchListener(
                this, 3
            )
        )
        // Each value is loaded before its update*Label call. A value outside the cases those
        // methods handle throws IllegalArgumentException when the view is built.
        firstDayOfWeek = viewModel.preferences.firstDayOfWeek()
        updateFirstDayLabel()
        distanceUnit = viewModel.preferences.distanceUnit()
        updateUnitsLabel()
        language = viewModel.preferences.sharedPreferences.getString("language", "en") ?: "en"
        updateLanguageLabel()
        (activity as? MainActivity)?.let { mainActivity ->
            // 2001 and 1379 mark the ad-free state
            val adFree = mainActivity.getPrefs().getInt("ad_free", 0)
            // The badge is only made visible here, never hidden, so it stays hidden for either
            // ad-free value.
            if (adFree != 2001 && adFree != 1379) {
                binding.viewRemoveAdsBadge.visibility = View.VISIBLE
            }
        }
        // Each row gets its own SettingsClickListener code, from 0 to 12 with none repeated. The
        // fragment passes itself so the listener can reach its fields and binding.
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 0))
        binding.linearFirst.setOnClickListener(SettingsClickListener(this, 9))
        binding.constraintThird.setOnClickListener(
            SettingsClickListener(
                this, 10
            )
        )
        binding.linearSeventh.setOnClickListener(SettingsClickListener(this, 11))
        binding.linearNinth.setOnClickListener(SettingsClickListener(this, 12))
        binding.linearSecond.setOnClickListener(SettingsClickListener(this, 1))
        // This row and the eleventh row use the binding-based handlers ClickAction and
        // ClickHandler instead of SettingsClickListener.
        binding.constraintSecond.setOnClickListener(
            ClickAction(
                binding, 11
            )
        )
        binding.linearTwelfth.setOnClickListener(
            SettingsClickListener(
                this, 2
            )
        )
        binding.linearTenth.setOnClickListener(
            SettingsClickListener(
                this, 3
            )
        )
        binding.linearFourth.setOnClickListener(
            SettingsClickListener(
                this, 4
            )
        )
        binding.linearThird.setOnClickListener(SettingsClickListener(this, 5))
        binding.linearSixth.setOnClickListener(SettingsClickListener(this, 6))
        binding.linearEighth.setOnClickListener(SettingsClickListener(this, 7))
        binding.linearFifth.setOnClickListener(SettingsClickListener(this, 8))
        binding.linearEleventh.setOnClickListener(
            ClickHandler(
                16, this, binding
            )
        )
        (activity as? MainActivity)?.let { mainActivity ->
            val adFree = mainActivity.getPrefs().getInt("ad_free", 0)
            val isRemoveAdsSubscribed = adFree == 2001 || adFree == 1379
            // Without remote config, no ad card is shown.
            val config = mainActivity.remoteConfig ?: return@let
            val adIdentifier = config.getString("ad_identifier")
            // An identifier starting with "int_" hides txtAd and does not stop for ad-free users.
            // For example, "int_x" with ad_free 2001 still shows the card when all four fields are
            // filled. Any other identifier skips the card for ad-free users.
            if (adIdentifier.startsWith("int_")) {
                binding.txtAd.visibility = View.GONE
            } else if (isRemoveAdsSubscribed) {
                return@let
            }
            val adTitle = config.getString("ad_title")
            val adText = config.getString("ad_text")
            val adUrl = config.getString("ad_url")
            // The card appears only when the identifier, title, text and URL are all non-blank;
            // one blank value leaves it hidden.
            if (!adIdentifier.isBlank() && !adTitle.isBlank() &&
                !adText.isBlank() && !adUrl.isBlank()
            ) {
                binding.clAd.visibility = View.VISIBLE
                binding.labelThird.text = adTitle
                binding.labelSecond.text = adText
                binding.clAd.setOnClickListener(
                    AdClickListener(
                        mainActivity, adIdentifier, adUrl
                    )
                )
            }
        }
        (activity as? MainActivity)?.let { mainActivity ->
            val config = mainActivity.remoteConfig ?: return@let
            val instagram = config.getString("instagram_username")
            val facebook = config.getString("facebook_username")
            val twitter = config.getString("twitter_username")
            // The social section appears if at least one username is non-blank. Each icon is shown
            // only for its own non-blank name, with index 0, 1 or 2 telling the listener which
            // network it is.
            if (!instagram.isBlank() || !facebook.isBlank() || !twitter.isBlank()) {
                binding.clSocial.visibility = View.VISIBLE
                if (!instagram.isBlank()) {
                    binding.imgInstagram.visibility = View.VISIBLE
                    binding.imgInstagram.setOnClickListener(
                        SocialLinkClickListener(
                            mainActivity, instagram, 0
                        )
                    )
                }
                if (!facebook.isBlank()) {
                    binding.imgFacebook.visibility = View.VISIBLE
                    binding.imgFacebook.setOnClickListener(
                        SocialLinkClickListener(
                            mainActivity, facebook, 1
                        )
                    )
                }
                if (!twitter.isBlank()) {
                    binding.imgTwitter.visibility = View.VISIBLE
                    binding.imgTwitter.setOnClickListener(
                        SocialLinkClickListener(
                            mainActivity, twitter, 2
                        )
                    )
                }
            }
        }
        // The flag is set after either matching action even when no navigation happens, so
        // returning to this screen does not reopen the target. Other actions leave the flag unset.
        if (!navigationHandled) {
            when (intentViewModel.openAction) {
                "app.daily_tasks.NOTIFICATION_OPEN_ACCOUNT" -> {
                    val navController = findNavController()
                    val bundle = bundleOf()
                    val currentDestination = navController.currentDestination
                    // Only navigate while the settings screen is the current destination
                    if (currentDestination != null && currentDestination.id == R.id.settingsFragment) {
                        navController.navigate(R.id.action_settingsFragment_to_accountFragment, bundle)
                    }
                    navigationHandled = true
                }

                "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS" -> {
                    val navController = findNavController()
                    val bundle = bundleOf()
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null && currentDestination.id == R.id.settingsFragment) {
                        navController.navigate(R.id.action_settingsFragment_to_removeAdsFragment, bundle)
                    }
                    navigationHandled = true
                }
            }
        }
        // Requested only on API 33 and later, where POST_NOTIFICATIONS is a runtime permission,
        // and only while notifications are disabled. It is asked again each time the view is
        // created while they stay off.
        if (!NotificationManagerCompat.from(
                requireContext()
            ).areNotificationsEnabled() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Builds the wrapper from the base context the first time only. Later calls keep the existing
     * wrapper and injected value.
     */
    private fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = AppUtils.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns null only when there is no base context and injected is false. Otherwise it creates
     * the wrapper if needed and returns it instead of the base context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !injected) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }

    /**
     * Uses double-checked locking on lock so that concurrent callers build a single
     * FragmentComponentManager. Each call then asks that manager for its component.
     */
    override fun generatedComponent(): Any {
        if (hiltComponent == null) {
            synchronized(lock) {
                if (hiltComponent == null) {
                    hiltComponent = buildComponent()
                }
            }
        }
        return hiltComponent!!.generatedComponent()
    }

    private fun buildComponent(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    /**
     * The stored value is a java.time day number: 1 is Monday, 6 is Saturday and 7 is Sunday. Any
     * other day, or null, throws IllegalArgumentException.
     */
    fun updateFirstDayLabel() {
        val label = when (firstDayOfWeek) {
            DayOfWeek.MONDAY.value -> R.string.monday
            DayOfWeek.SATURDAY.value -> R.string.saturday
            DayOfWeek.SUNDAY.value -> R.string.sunday
            else -> throw IllegalArgumentException()
        }
        binding.labelTwelfth.text = getString(label)
    }

    /**
     * Only the codes "en", "pt", "it" and "es" have labels. Any other stored code, or null,
     * throws.
     */
    fun updateLanguageLabel() {
        val label = when (language) {
            "en" -> R.string.language_english
            "pt" -> R.string.language_portuguese
            "it" -> R.string.language_italian
            "es" -> R.string.language_spanish
            else -> throw IllegalArgumentException()
        }
        binding.labelEighth.text = getString(label)
    }

    /**
     * 1 maps to metric and 2 to imperial. Any other value, including null, throws
     * IllegalArgumentException.
     */
    fun updateUnitsLabel() {
        val label = when (distanceUnit) {
            1 -> R.string.metric
            2 -> R.string.imperial
            else -> throw IllegalArgumentException()
        }
        binding.labelEleventh.text = getString(label)
    }

}
