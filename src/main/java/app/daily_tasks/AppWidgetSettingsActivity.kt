/*
 * Configuration screen for one home-screen widget. onCreate reads the widget id from the launching
 * intent and finishes at once if it is missing. Otherwise it loads that widget's stored settings
 * into appWidgetConfig and binds them to the opacity slider, the hide-completed switch, a pager of
 * theme previews and a category list. The click, scroll and page listeners are dispatcher objects
 * built from this activity plus a number. Two animator sets fade the app bar background in and out
 * and lift or lower its elevation. The theme must be set before the superclass onCreate runs, and
 * the binding must exist before insets and listeners are attached.
 */
package app.daily_tasks

import androidx.core.view.ViewCompat
import Y.e_2
import androidx.core.view.WindowCompat
import app.daily_tasks.actions.ListSelectionCallback
import app.ads.BackgroundAlphaListener
import app.ads.ButtonClickListener
import androidx.lifecycle.lifecycleScope
import app.ads.NavClickListener
import app.ads.OpacitySliderListener
import app.ads.loadWidgetData
import app.ads.SettingsLayoutListener
import android.content.SharedPreferences
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.SourceListAdapter
import app.anim.ThemeColorAdapter
import androidx.appcompat.app.AppCompatActivity
import app.common.DispatchingFunction
import app.daily_tasks.databinding.BaseSettingsBinding
import dateutil.DateFormatUtils
import app.dialogs.DispatchingCallback
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.ads.ActivityEntryPoint
import androidx.appcompat.app.AppCompatDelegate
import kotlin.jvm.internal.Ref
import app.util2.readWidgetSettings
import app.daily_tasks.scroll.ItemSmoothScroller as ListScroller
import touch.TouchItemAnimator
import app.daily_tasks.util.AppUtils
import app.daily_tasks.widget2.AppWidgetConfig
import java.time.LocalDate
import java.util.Locale
import dagger.hilt.internal.GeneratedComponentManager

class AppWidgetSettingsActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    var savedStateHandleHolder: Any? = null
    /**
     * Volatile so that a thread passing the unsynchronized null check in getComponentManager sees
     * a fully built manager.
     */
    @Volatile
    var componentManagerInstance: ActivityComponentManager? = null
    lateinit var prefs: SharedPreferences
    lateinit var binding: BaseSettingsBinding
    lateinit var appWidgetConfig: AppWidgetConfig
    /**
     * True only when the "secondary_action" extra equals the configure action exactly; it chooses
     * the screen title.
     */
    var isConfigureAction: Boolean = false
    lateinit var previewAdapter: ThemeColorAdapter
    var backgroundVisible: Boolean = false
    /**
     * showAnimator fades the background in and then raises the elevation; hideAnimator lowers the
     * elevation first and then fades the background out.
     */
    var showAnimator: android.animation.AnimatorSet? = null
    var hideAnimator: android.animation.AnimatorSet? = null
    val componentManagerLock = Any()
    var injected: Boolean = false

    init {
        // Runs once, when the context becomes available, which is before the body of onCreate. The
        // cast result is discarded, so the call only forces the activity component to be built.
        addOnContextAvailableListener { if (!injected) { injected = true; generatedComponent() as ActivityEntryPoint } }
    }

    /**
     * This is where the superclass onCreate runs. onCreate calls it after setTheme so the inflated
     * views use the chosen theme.
     */
    fun setupViewModel(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt's retained saved-state holder is not used here: the screen has no view models.
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * Double-checked creation. The second null check inside the lock stops two threads that both
     * saw null from each creating a manager.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManagerInstance == null) {
            synchronized(componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ActivityComponentManager(this)
                }
            }
        }
        return componentManagerInstance!!
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        prefs = getSharedPreferences("data", MODE_PRIVATE)
        // Defaults to 2 when no color has been saved.
        val themeColor = prefs.getInt("app_theme_color", 2)
        setTheme(MainActivity.themeStyle(themeColor))
        setupViewModel(savedInstanceState)
        // Set before anything else, so any exit that does not later call setResult (the invalid-id
        // finish, back navigation) reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        val inflatedBinding = e_2.S(layoutInflater, R.layout.activity_app_widget_settings, null, false, null) as BaseSettingsBinding
        binding = inflatedBinding

        ViewCompat.setOnApplyWindowInsetsListener(inflatedBinding.coordinator, SettingsLayoutListener(this))
        setContentView(binding.e)

        // A null intent or a missing extra both give INVALID_APPWIDGET_ID. The early return then
        // leaves appWidgetConfig uninitialized, so nothing after it may run in that case.
        val widgetId = intent?.getIntExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID) ?: android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID
        if (widgetId == android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        appWidgetConfig = readWidgetSettings(prefs, widgetId)

        // A missing extra yields null, which is not equal to the string, so the flag is false.
        isConfigureAction = intent?.getStringExtra("secondary_action") == "app.daily_tasks.WIDGET_CONFIGURE"

        val settings = binding
        val s = if (isConfigureAction) getString(R.string.title_activity_widget_settings) else getString(R.string.action_layout)

        settings.textFifth.text = s

        val opacity = appWidgetConfig.opacity
        settings.slider.value = opacity.toFloat()
        settings.slider.setLabelFormatter(SettingsLayoutListener(this))

        settings.slider.addOnChangeListener(OpacitySliderListener(this))

        val hideCompleted = appWidgetConfig.hideCompleted
        settings.switchControl.isChecked = hideCompleted
        // The switch writes straight into the in-memory config object; nothing is saved to
        // preferences here.
        settings.switchControl.setOnCheckedChangeListener({ _, checked -> appWidgetConfig.hideCompleted = checked })

        settings.contentBottom.setOnClickListener(NavClickListener(settings, 2))

        settings.toolbar.setNavigationOnClickListener(ButtonClickListener(this, 0))
        settings.textFifth.setOnClickListener(ButtonClickListener(this, 1))

        settings.textFirst.setOnClickListener(ButtonClickListener(this, 2))
        settings.imageSecond.setOnClickListener(NavClickListener(settings, 0))
        settings.imageView.setOnClickListener(NavClickListener(settings, 1))

        val tintedBackground = settings.appBar.background
        if (tintedBackground != null) {
            // Tints the app bar background with a blended theme color using SRC_IN, so only the
            // drawable's shape keeps the color.
            tintedBackground.colorFilter = android.graphics.PorterDuffColorFilter(AppUtils.getBlendedColor(this, 4), android.graphics.PorterDuff.Mode.SRC_IN)
        }

        val fadingBackground = settings.appBar.background
        if (fadingBackground != null) {
            fadingBackground.alpha = if (backgroundVisible) 255 else 0
        }

        val animated = binding
        val animator = android.animation.ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 150L
        animator.interpolator = android.view.animation.LinearInterpolator()
        animator.addUpdateListener(BackgroundAlphaListener(animated, 0))

        val reverseAnimator = android.animation.ValueAnimator.ofFloat(1f, 0f)
        reverseAnimator.duration = 150L
        reverseAnimator.interpolator = android.view.animation.LinearInterpolator()
        reverseAnimator.addUpdateListener(BackgroundAlphaListener(animated, 1))

        // 4 dp converted to pixels; it is the raised elevation the animators move to and from.
        val elevation = AppUtils.dpToPx(this, 4)
        val objectAnimator = android.animation.ObjectAnimator.ofFloat(animated.appBar, "elevation", 0f, elevation.toFloat())
        objectAnimator.duration = 150L
        objectAnimator.interpolator = android.view.animation.LinearInterpolator()

        val reverseObjectAnimator = android.animation.ObjectAnimator.ofFloat(animated.appBar, "elevation", elevation.toFloat(), 0f)
        reverseObjectAnimator.duration = 150L
        reverseObjectAnimator.interpolator = android.view.animation.LinearInterpolator()

        val animatorSet = android.animation.AnimatorSet()
        animatorSet.play(animator)
        // The elevation animation starts only after the 150 ms fade-in has finished, so the full
        // show takes about 300 ms.
        animatorSet.play(objectAnimator).after(animator)
        showAnimator = animatorSet

        val reverseAnimatorSet = android.animation.AnimatorSet()
        reverseAnimatorSet.play(reverseObjectAnimator)
        // Reverses the show order: elevation drops first, then the background fades out.
        reverseAnimatorSet.play(reverseAnimator).after(reverseObjectAnimator)
        hideAnimator = reverseAnimatorSet

        settings.scrollView.setOnScrollChangeListener(SettingsLayoutListener(this))

        val date = appWidgetConfig.date
        // Uses the first application locale, or English when the list is empty.
        val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
        // Only the year is compared; a date in any other year switches to a pattern that includes
        // yyyy.
        val isCurrentYear = date.year == LocalDate.now().year
        // Spanish, Italian and Portuguese get their own word order; any other language falls to
        // the last branch. For example, English with a date in another year uses "E, MMM d, yyyy".
        val pattern = if (DateFormatUtils.matchesLanguage("es", locale)) {
            if (isCurrentYear) "E, d MMMM" else "E, d MMM yyyy"
        } else if (DateFormatUtils.matchesLanguage("it", locale)) {
            if (isCurrentYear) "E d MMMM" else "E d MMM yyyy"
        } else if (DateFormatUtils.matchesLanguage("pt", locale)) {
            if (isCurrentYear) "E, d 'de' MMMM" else "E, d 'de' MMM 'de' yyyy"
        } else {
            if (isCurrentYear) "E, MMMM d" else "E, MMM d, yyyy"
        }
        previewAdapter = ThemeColorAdapter(DateFormatUtils.formatDate(pattern, locale, date, "format(...)"))

        binding.pager.setAdapter(previewAdapter)
        // Keeps one page on each side of the current preview built and ready.
        binding.pager.setOffscreenPageLimit(1)
        (binding.pager.getChildAt(0) as RecyclerView).setItemAnimator(TouchItemAnimator())
        (binding.pager.getChildAt(0) as RecyclerView).setOverScrollMode(android.view.View.OVER_SCROLL_NEVER)
        // Adds the page change callback straight to the pager's callback list
        binding.pager.registerOnPageChangeCallback(DispatchingCallback(this, 3))
        // Theme numbers 1 to 8 map to pages 0 to 7 (page = theme − 1). Any other stored theme
        // throws IllegalArgumentException and aborts onCreate. The false argument jumps to the
        // page without smooth scrolling.
        binding.pager.setCurrentItem(
            when (appWidgetConfig.theme) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                8 -> 7
                else -> throw java.lang.IllegalArgumentException()
            },
            false
        )
        // Converts the percentage to a 0–1 alpha, for example 60 → 0.6. notifyDataSetChanged
        // redraws every preview page with it.
        previewAdapter.alpha = appWidgetConfig.opacity / 100f
        previewAdapter.notifyDataSetChanged()

        // The cast needs the list's layout to use a LinearLayoutManager.
        val layoutManager = binding.recyclerView.getLayoutManager() as LinearLayoutManager
        val scroller = ListScroller(this)
        val ref = Ref.ObjectRef<SourceListAdapter>()
        val adapter = SourceListAdapter(DispatchingFunction(this, 24),
            ListSelectionCallback(this, scroller, layoutManager, ref, 3))
        ref.element = adapter
        // Preselects the category the widget is currently filtered to.
        adapter.selectedId = appWidgetConfig.categoryFilter
        binding.recyclerView.setAdapter(adapter)
        val touchItemAnimator = TouchItemAnimator()
        binding.recyclerView.setItemAnimator(touchItemAnimator)
        // Receives the same holder after its element has been set, so it can reach the adapter.
        loadWidgetData(ref)
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder = null
    }

    /** View models of the screen come from the app's components, as in MainActivity. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // The category chips come from the shared view model, as on the routines screen.
    val viewModel: app.sync.AlarmViewModel by lazy { ViewModelProvider(this)[app.sync.AlarmViewModel::class.java] }

    companion object {
        /** Read (and unused) by NavClickListener's branches. */
        @JvmField val requestCode = 0
    }
}
