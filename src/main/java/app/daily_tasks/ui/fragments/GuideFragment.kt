package app.daily_tasks.ui.fragments

import app.anim.HomeSectionAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.actions.GuideNextClickListener
import app.daily_tasks.actions.GuidePageChangeListener
import com.google.firebase.analytics.logEvent
import dagger.hilt.android.AndroidEntryPoint
import app.daily_tasks.databinding.PagerBaseBinding
import kotlinx.coroutines.launch
import util.AppUtils
import app.sync.AlarmViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Onboarding pager. Its last page leaves the guide, and its adapter callback can insert localized
 * tip tasks.
 */
@AndroidEntryPoint
class GuideFragment : Fragment() {
    private val viewModel by viewModels<AlarmViewModel>()

    /**
     * Languages that get the extra language page and the tip tasks.
     */
    private val supportedLanguages = arrayOf(
        Locale("es").language,
        Locale("it").language,
        Locale("pt").language
    )

    @Inject
    lateinit var prefs: SharedPreferences

    lateinit var binding: PagerBaseBinding

    /** View models come from the activity's Hilt components (HiltViewModelFactory); the guide keeps no component of its own. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /** Takes the app's preferences (what the injection would set) from the view model. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        prefs = viewModel.prefs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.let { window ->
            window.navigationBarColor = AppUtils.getColorRes(
                requireContext(),
                android.R.attr.colorBackground
            )
        }
        // Back presses are swallowed while the guide is shown
        activity?.onBackPressedDispatcher?.addCallback(this) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerBaseBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val safeInsets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout()
            )
            v.updatePadding(top = safeInsets.top, bottom = safeInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        return binding.getRoot()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.lifecycleOwner = viewLifecycleOwner
        val pager = binding.pager
        // The device locale decides the extra page, while saveTips checks the application locale
        // and the stored preference.
        val managingTabsAvailable = supportedLanguages.contains(Locale.getDefault().language)
        val appLanguage = prefs.getString("language", "en") ?: "en"

        // Tips are saved in the view lifecycle scope, so leaving the guide cancels an unfinished
        // save.
        pager.adapter = HomeSectionAdapter(managingTabsAvailable, appLanguage) {
            viewLifecycleOwner.lifecycleScope.launch { saveTips() }
        }
        // The limit equals the last page index, so every page stays alive. With the extra page
        // that is 4 pages and a limit of 3; without it, 3 pages and a limit of 2.
        pager.offscreenPageLimit = if (managingTabsAvailable) 3 else 2
        (pager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        // The page's texts first, then the button's label below
        pager.registerOnPageChangeCallback(GuidePageChangeListener(managingTabsAvailable, this, Ref.BooleanRef()))
        var lastSeenPage = 0
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The last index must match the adapter's page count: 3 with the language page,
                // otherwise 2.
                val lastPage = if (managingTabsAvailable) 3 else 2
                if (position > lastSeenPage) lastSeenPage = position
                binding.primaryText.setText(
                    if (position == lastPage) R.string.finish else R.string.next_procedure
                )
            }
        })

        // Before the last page this advances one page; on the last page it leaves the guide.
        binding.primaryText.setOnClickListener(GuideNextClickListener(pager, managingTabsAvailable, this))
    }

    /** Leaves the guide for good (GuideNextClickListener on the last page). */
    fun finishGuide() {
        viewModel.preferences.putBoolean("quick_guide_shown", true)
        findNavController().navigateUp()
    }

    // Inserts the localized tip tasks when the app language is one of the supported ones
    private suspend fun saveTips() {
        // An empty application locale list gives null, which falls back to English. English is not
        // in supportedLanguages, so nothing is inserted.
        val locale = AppCompatDelegate.getApplicationLocales()[0]
        val language = locale?.language ?: Locale.ENGLISH.language
        if (!supportedLanguages.contains(language)) return
        val appLanguage = prefs.getString("language", "en") ?: "en"
        // Tips are inserted only when the application locale agrees with the stored language
        // preference.
        if (language != Locale(appLanguage).language) return
        (activity as? MainActivity)?.let { activity ->
            activity.firebaseAnalytics?.setUserProperty("language", language)
            activity.firebaseAnalytics?.logEvent("setup_change_language") {
                param("identifier", language)
            }
        }
        // The tips are read in the language just applied: the fragment's resources keep the one they were
        // created with until the activity is recreated.
        val localized = requireContext().createConfigurationContext(
            android.content.res.Configuration(resources.configuration).apply { setLocale(locale) }
        )
        fun getString(id: Int) = localized.getString(id)
        // Fixed ids 1 to 8 name the tip tasks. The four general messages take group 1 and the four
        // theme messages take group 2.
        viewModel.insertTask(1L, 1, getString(R.string.message_1))
        viewModel.insertTask(2L, 1, getString(R.string.message_2))
        viewModel.insertTask(3L, 1, getString(R.string.message_3))
        viewModel.insertTask(4L, 1, getString(R.string.message_4))
        viewModel.insertTask(5L, 2, getString(R.string.theme_message_1))
        viewModel.insertTask(6L, 2, getString(R.string.theme_message_2))
        viewModel.insertTask(7L, 2, getString(R.string.theme_message_3))
        viewModel.insertTask(8L, 2, getString(R.string.theme_message_4))
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "GuideFragment")
    }
}
