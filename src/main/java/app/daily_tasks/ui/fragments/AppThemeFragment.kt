/*
 * Shows a settings screen where the user picks a dark, light or system-following mode and one of
 * six colour sets, and repaints the screen in the chosen colours. onViewCreated reads the stored
 * mode and colour from preferences and paints once with applyTheme(true). It then wires taps so
 * each choice is stored, copied into themeMode or themeColor, repainted by applyTheme(false) and
 * then animated by animateSelectedTheme. The repaint reads only themeMode, themeColor and
 * barVisible, so those fields must be set before it runs. The fragment also keeps its own
 * component and context wrapper, built on attach and handed out through getContext and the layout
 * inflater.
 */
package app.daily_tasks.ui.fragments

import actions.AppThemeHost
import app.daily_tasks.actions.AppThemeInsetsListener
import anim.ThemeApplyAnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.ThemeColorView
import checks.StateChecks
import com.google.android.material.elevation.ElevationOverlayProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper as FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ThemeScreenBinding
import kotlin.math.hypot
import app.daily_tasks.util.AppUtils
import app.sync.AlarmViewModel2
import app.sync.setAppThemeColor
import app.sync.setAppThemeMode
import app.daily_tasks.actions.AppThemeClickListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Implements GeneratedComponentManager so other code can reach this fragment's component through
 * generatedComponent().
 */
class AppThemeFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Set in onCreateView. applyTheme, getViewCenter and the tap handlers all read it, so none of
     * them may run before the view is created.
     */
    lateinit var binding: ThemeScreenBinding
    /**
     * Read by applyTheme so a repaint keeps the app bar background fully shown (alpha 255) or
     * hidden (alpha 0) as it was.
     */
    var barVisible = false
    /**
     * Both animator sets stay null until onViewCreated builds them; each of their two steps lasts
     * 150 ms, so a full run takes 300 ms.
     */
    var showAnimator: AnimatorSet? = null
    var hideAnimator: AnimatorSet? = null

    /**
     * The settings view model, made by the app's components.
     */
    val viewModel: AlarmViewModel2 by viewModels()

    /**
     * Wraps the default factory with the Hilt fragment factory. viewModels() above takes this
     * property as its factory when none is passed, so viewModel is created through it.
     */
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Mode codes: 1 forces dark, 2 forces light, 3 follows the system night setting (see
     * isDarkMode). The saved copy holds what preferences held when the view was made, while
     * themeMode follows taps.
     */
    @JvmField var savedThemeMode = 3
    @JvmField var themeMode = 3

    /**
     * Colour codes used throughout: 1 pink, 2 purple, 3 blue, 4 green, 5 yellow, 6 orange. The
     * value 2 is the default when preferences hold nothing.
     */
    @JvmField var savedThemeColor = 2
    @JvmField var themeColor = 2

    /**
     * Each colour is resolved on first use through requireContext, so the first read must happen
     * while attached; after that it is cached for the life of this instance. Every set has
     * primary, accent (FAB fill), icon (on the FAB), bar (screen and nav bar background) and text
     * (toolbar and labels) entries, each in a light and a dark form.
     */
    private val pinkPrimaryLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_pink_primary_light) }
    private val pinkAccentLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_pink_accent_light) }
    private val pinkIconLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_pink_icon_on_primary_light) }
    private val pinkBarLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_pink_bar_light) }
    private val pinkTextLight by lazy { ContextCompat.getColor(requireContext(), R.color.on_pink_container_light) }

    private val pinkPrimaryDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_pink_primary_dark) }
    private val pinkAccentDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_pink_accent_dark) }
    private val pinkIconDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_pink_icon_on_primary_dark) }
    private val pinkBarDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_pink_bar_dark) }
    private val pinkTextDark by lazy { ContextCompat.getColor(requireContext(), R.color.on_pink_container_dark) }

    private val purplePrimaryLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_purple_primary_light) }
    private val purpleAccentLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_purple_accent_light) }
    private val purpleIconLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_purple_icon_on_primary_light) }
    private val purpleBarLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_purple_bar_light) }
    private val purpleTextLight by lazy { ContextCompat.getColor(requireContext(), R.color.on_purple_container_light) }

    private val purplePrimaryDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_purple_primary_dark) }
    private val purpleAccentDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_purple_accent_dark) }
    private val purpleIconDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_purple_icon_on_primary_dark) }
    private val purpleBarDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_purple_bar_dark) }
    private val purpleTextDark by lazy { ContextCompat.getColor(requireContext(), R.color.on_purple_container_dark) }

    private val bluePrimaryLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_blue_primary_light) }
    private val blueAccentLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_blue_accent_light) }
    private val blueIconLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_blue_icon_on_primary_light) }
    private val blueBarLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_blue_bar_light) }
    private val blueTextLight by lazy { ContextCompat.getColor(requireContext(), R.color.on_blue_container_light) }

    private val bluePrimaryDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_blue_primary_dark) }
    private val blueAccentDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_blue_accent_dark) }
    private val blueIconDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_blue_icon_on_primary_dark) }
    private val blueBarDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_blue_bar_dark) }
    private val blueTextDark by lazy { ContextCompat.getColor(requireContext(), R.color.on_blue_container_dark) }

    private val greenPrimaryLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_green_primary_light) }
    private val greenAccentLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_green_accent_light) }
    private val greenIconLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_green_icon_on_primary_light) }
    private val greenBarLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_green_bar_light) }
    private val greenTextLight by lazy { ContextCompat.getColor(requireContext(), R.color.on_green_container_light) }

    private val greenPrimaryDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_green_primary_dark) }
    private val greenAccentDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_green_accent_dark) }
    private val greenIconDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_green_icon_on_primary_dark) }
    private val greenBarDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_green_bar_dark) }
    private val greenTextDark by lazy { ContextCompat.getColor(requireContext(), R.color.on_green_container_dark) }

    private val yellowPrimaryLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_yellow_primary_light) }
    private val yellowAccentLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_yellow_accent_light) }
    private val yellowIconLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_yellow_icon_on_primary_light) }
    private val yellowBarLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_yellow_bar_light) }
    private val yellowTextLight by lazy { ContextCompat.getColor(requireContext(), R.color.on_yellow_container_light) }

    private val yellowPrimaryDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_yellow_primary_dark) }
    private val yellowAccentDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_yellow_accent_dark) }
    private val yellowIconDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_yellow_icon_on_primary_dark) }
    private val yellowBarDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_yellow_bar_dark) }
    private val yellowTextDark by lazy { ContextCompat.getColor(requireContext(), R.color.on_yellow_container_dark) }

    private val orangePrimaryLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_orange_primary_light) }
    private val orangeAccentLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_orange_accent_light) }
    private val orangeIconLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_orange_icon_on_primary_light) }
    private val orangeBarLight by lazy { ContextCompat.getColor(requireContext(), R.color.theme_orange_bar_light) }
    private val orangeTextLight by lazy { ContextCompat.getColor(requireContext(), R.color.on_orange_container_light) }

    private val orangePrimaryDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_orange_primary_dark) }
    private val orangeAccentDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_orange_accent_dark) }
    private val orangeIconDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_orange_icon_on_primary_dark) }
    private val orangeBarDark by lazy { ContextCompat.getColor(requireContext(), R.color.theme_orange_bar_dark) }
    private val orangeTextDark by lazy { ContextCompat.getColor(requireContext(), R.color.on_orange_container_dark) }

    /**
     * Fragment.onAttach(Context) calls the Activity overload below when the host has an activity,
     * so the component is usually built there first. The two calls here then find it present and
     * do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponent()
        inject()
    }

    /**
     * The check lets a repeat attach pass only if it reaches the same activity the existing
     * wrapper was made for. A fragment kept across a new activity fails it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        StateChecks.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponent()
        inject()
    }

    /**
     * injectedFlag makes the body run once per instance, however many onAttach calls arrive.
     */
    private fun inject() {
        if (!injectedFlag) {
            injectedFlag = true
            generatedComponent() as AppThemeHost
        }
    }

    /**
     * Sets a first nav bar colour from the theme's colorBackground before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.navigationBarColor = AppUtils.resolveThemeColor(
            requireContext(),
            android.R.attr.colorBackground
        )
    }

    /**
     * onStart runs after onViewCreated. On each start, applyTheme sets the bar color and icon
     * contrast for the chosen mode again.
     */
    override fun onStart() {
        applyTheme(false)

        super.onStart()
    }

    /**
     * Views inflated for this fragment get a context wrapped by FragmentComponentManager for this
     * fragment instead of the bare host context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Insets reaching the coordinator are passed to AppThemeInsetsListener together with this
        // fragment.
        binding = ThemeScreenBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.coordinatorLayout,
            AppThemeInsetsListener(this)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Ties binding updates to the view's lifecycle, which ends before the fragment's own does.
        binding.lifecycleOwner = viewLifecycleOwner

        // getInt returns the default (3 for system, 2 for purple) when the key is absent. Each
        // saved value is copied into its working field, so until a tap the two pairs match.
        savedThemeMode = viewModel.prefsRepository.prefs.getInt("app_theme", 3)
        savedThemeColor = viewModel.prefsRepository.prefs.getInt("app_theme_color", 2)
        themeMode = savedThemeMode
        themeColor = savedThemeColor
        // This init pass also tints the six swatches and the colour dots, which later passes leave
        // alone.
        applyTheme(true)

        binding.apply {
            toolbar.setNavigationOnClickListener(AppThemeClickListener(this@AppThemeFragment, 0))
            // Each mode tap keeps one order: set the field, store it, repaint, then animate.
            // applyTheme and animateSelectedTheme read the field, so setting it first is what
            // makes them use the new choice.
            subtitleView.setOnClickListener {
                themeMode = 1
                viewModel.prefsRepository.setAppThemeMode(1)
                applyTheme(false)
                animateSelectedTheme()
            }
            captionView.setOnClickListener {
                themeMode = 2
                viewModel.prefsRepository.setAppThemeMode(2)
                applyTheme(false)
                animateSelectedTheme()
            }
            titleView.setOnClickListener {
                themeMode = 3
                viewModel.prefsRepository.setAppThemeMode(3)
                applyTheme(false)
                animateSelectedTheme()
            }
            // Colour taps keep the same order as mode taps. The code written here is the value
            // applyTheme and animateSelectedTheme switch on.
            themePink.setOnClickListener {
                themeColor = 1
                viewModel.prefsRepository.setAppThemeColor(1)
                applyTheme(false)
                animateSelectedTheme()
            }
            themePurple.setOnClickListener {
                themeColor = 2
                viewModel.prefsRepository.setAppThemeColor(2)
                applyTheme(false)
                animateSelectedTheme()
            }
            themeBlue.setOnClickListener {
                themeColor = 3
                viewModel.prefsRepository.setAppThemeColor(3)
                applyTheme(false)
                animateSelectedTheme()
            }
            themeGreen.setOnClickListener {
                themeColor = 4
                viewModel.prefsRepository.setAppThemeColor(4)
                applyTheme(false)
                animateSelectedTheme()
            }
            themeYellow.setOnClickListener {
                themeColor = 5
                viewModel.prefsRepository.setAppThemeColor(5)
                applyTheme(false)
                animateSelectedTheme()
            }
            themeOrange.setOnClickListener {
                themeColor = 6
                viewModel.prefsRepository.setAppThemeColor(6)
                applyTheme(false)
                animateSelectedTheme()
            }

            // Writes both values even when unchanged; a changed mode or colour is applied to the running app.
            fab.setOnClickListener(AppThemeClickListener(this@AppThemeFragment, 1))
            scrollView.setOnScrollChangeListener(AppThemeInsetsListener(this@AppThemeFragment))
        }

        // Fades the app bar background in and out
        val alphaAnimShow = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                binding.appBar.background?.alpha = ((animator.animatedValue as Float) * 255).toInt()
            }
        }

        val alphaAnimHide = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                binding.appBar.background?.alpha = ((animator.animatedValue as Float) * 255).toInt()
            }
        }

        // Raises and lowers the app bar
        val elevationPx = AppUtils.dpToPx(requireContext(), 4).toFloat()
        val elevationAnimShow = ObjectAnimator.ofFloat(
            binding.appBar,
            "elevation",
            0f,
            elevationPx
        ).apply {
            duration = 150
            interpolator = LinearInterpolator()
        }

        val elevationAnimHide = ObjectAnimator.ofFloat(binding.appBar, "elevation", elevationPx, 0f)
            .apply {
                duration = 150
                interpolator = LinearInterpolator()
            }

        // play(b).after(a) starts b when a ends. The show set therefore fades the background in
        // before lifting the bar, and the hide set lowers the bar before fading it out.
        showAnimator = AnimatorSet().apply {
            play(alphaAnimShow)
            play(elevationAnimShow).after(alphaAnimShow)
        }

        hideAnimator = AnimatorSet().apply {
            play(elevationAnimHide)
            play(alphaAnimHide).after(elevationAnimHide)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "AppThemeFragment")
    }

    /**
     * Repaints every themed part of the screen from themeMode, themeColor and barVisible. Every
     * call builds all drawables anew, so a call depends on earlier ones only through the swatch
     * tints and dot colours set when isInit is true. The reveal listener in animateSelectedTheme
     * calls this again once a reveal finishes.
     */
    fun applyTheme(isInit: Boolean) {
        val isDarkMode = isDarkMode()

        // All six primaries are picked on every call because the swatches and the isInit block
        // need all of them, not just the chosen one.
        val pinkPrimary = if (isDarkMode) pinkPrimaryDark else pinkPrimaryLight
        val purplePrimary = if (isDarkMode) purplePrimaryDark else purplePrimaryLight
        val bluePrimary = if (isDarkMode) bluePrimaryDark else bluePrimaryLight
        val greenPrimary = if (isDarkMode) greenPrimaryDark else greenPrimaryLight
        val yellowPrimary = if (isDarkMode) yellowPrimaryDark else yellowPrimaryLight
        val orangePrimary = if (isDarkMode) orangePrimaryDark else orangePrimaryLight

        // If themeColor is outside 1 to 6, no branch runs and all five stay 0, which is fully
        // transparent black.
        var fabColor = 0
        var colorBackground = 0
        var primaryColor = 0
        var onPrimaryColor = 0
        var onContainerColor = 0

        when (themeColor) {
            1 -> {
                fabColor = if (isDarkMode) pinkAccentDark else pinkAccentLight
                onPrimaryColor = if (isDarkMode) pinkIconDark else pinkIconLight
                colorBackground = if (isDarkMode) pinkBarDark else pinkBarLight
                onContainerColor = if (isDarkMode) pinkTextDark else pinkTextLight
                primaryColor = pinkPrimary
            }

            2 -> {
                fabColor = if (isDarkMode) purpleAccentDark else purpleAccentLight
                onPrimaryColor = if (isDarkMode) purpleIconDark else purpleIconLight
                colorBackground = if (isDarkMode) purpleBarDark else purpleBarLight
                onContainerColor = if (isDarkMode) purpleTextDark else purpleTextLight
                primaryColor = purplePrimary
            }

            3 -> {
                fabColor = if (isDarkMode) blueAccentDark else blueAccentLight
                onPrimaryColor = if (isDarkMode) blueIconDark else blueIconLight
                colorBackground = if (isDarkMode) blueBarDark else blueBarLight
                onContainerColor = if (isDarkMode) blueTextDark else blueTextLight
                primaryColor = bluePrimary
            }

            4 -> {
                fabColor = if (isDarkMode) greenAccentDark else greenAccentLight
                onPrimaryColor = if (isDarkMode) greenIconDark else greenIconLight
                colorBackground = if (isDarkMode) greenBarDark else greenBarLight
                onContainerColor = if (isDarkMode) greenTextDark else greenTextLight
                primaryColor = greenPrimary
            }

            5 -> {
                fabColor = if (isDarkMode) yellowAccentDark else yellowAccentLight
                onPrimaryColor = if (isDarkMode) yellowIconDark else yellowIconLight
                colorBackground = if (isDarkMode) yellowBarDark else yellowBarLight
                onContainerColor = if (isDarkMode) yellowTextDark else yellowTextLight
                primaryColor = yellowPrimary
            }

            6 -> {
                fabColor = if (isDarkMode) orangeAccentDark else orangeAccentLight
                onPrimaryColor = if (isDarkMode) orangeIconDark else orangeIconLight
                colorBackground = if (isDarkMode) orangeBarDark else orangeBarLight
                onContainerColor = if (isDarkMode) orangeTextDark else orangeTextLight
                primaryColor = orangePrimary
            }
        }

        // This overwrites what onCreate set, so the bar color and icon contrast follow the chosen
        // mode rather than the system.
        activity?.window?.apply {
            // isAppearanceLight set to true asks for dark bar icons. Both flags are the opposite
            // of isDarkMode, so a light background gets dark icons.
            navigationBarColor = colorBackground
            WindowCompat.getInsetsController(this, decorView).apply {
                isAppearanceLightStatusBars = !isDarkMode
                isAppearanceLightNavigationBars = !isDarkMode
            }
        }

        binding.apply {
            // App bar color with the elevation overlay of 4dp
            val appBarColor = ElevationOverlayProvider(
                true,
                primaryColor,
                0,
                0,
                resources.displayMetrics.density
            ).compositeOverlay(colorBackground, AppUtils.dpToPx(requireContext(), 4).toFloat())
            // appBarColor is colorBackground with primaryColor laid over it at the strength
            // ElevationOverlayProvider uses for 4 dp. SRC_IN keeps the drawable's own shape and
            // transparency but replaces its colour. The alpha is then set from barVisible so a
            // repaint does not reveal a hidden bar.
            appBar.background?.colorFilter = PorterDuffColorFilter(appBarColor, PorterDuff.Mode.SRC_IN)
            appBar.background?.alpha = if (barVisible) 255 else 0

            coordinatorLayout.setBackgroundColor(colorBackground)
            toolbar.apply {
                // 230 of 255 is about 90% opacity for the title and the navigation icon.
                setTitleTextColor(ColorUtils.setAlphaComponent(onContainerColor, 230))
                setNavigationIconTint(ColorUtils.setAlphaComponent(onContainerColor, 230))
            }

            // Alpha values below: 26 is about 10%, 77 about 30% and 153 is 60% of 255. The ripples
            // and the selected fill share containerColor, which is the primary at 10%.
            val radius = AppUtils.dpToPx(requireContext(), 3).toFloat()
            val strokeWidth = AppUtils.dpToPx(requireContext(), 1)
            val rippleAlpha = 26
            val containerColor = ColorUtils.setAlphaComponent(primaryColor, rippleAlpha)
            val rippleColor = ColorStateList.valueOf(containerColor)
            val colorOnContainer = ColorUtils.setAlphaComponent(onContainerColor, 77)
            val colorOnSurface = ColorUtils.setAlphaComponent(onContainerColor, 153)

            // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so eight equal values round every corner.
            val backgroundShape = GradientDrawable().apply {
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                setStroke(strokeWidth, colorOnContainer)
            }
            // One drawable instance becomes the background of both footer views below.
            val widgetBackground = GradientDrawable().apply {
                setColor(colorOnContainer)
            }

            // Segments of the theme mode selector: start, middle and end
            val backgroundRectShape = GradientDrawable().apply {
                // (radius, radius, 0, 0, 0, 0, radius, radius) rounds only top-left and
                // bottom-left, forming the left end of the selector. The end shapes mirror it, and
                // the middle ones have square corners.
                cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            }
            // A ripple mask only limits where the ripple draws. Its fill is not shown, so only its
            // shape matters.
            val startMask = GradientDrawable().apply {
                cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
                setColor(primaryColor)
            }
            val startSelectedShape = GradientDrawable().apply {
                cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
                setStroke(strokeWidth, primaryColor)
                setColor(containerColor)
            }
            val middleShape = GradientDrawable()
            val middleMask = GradientDrawable().apply {
                setColor(primaryColor)
            }
            val middleSelectedShape = GradientDrawable().apply {
                setStroke(strokeWidth, primaryColor)
                setColor(containerColor)
            }
            val endShape = GradientDrawable().apply {
                cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            }
            val endMask = GradientDrawable().apply {
                cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                setColor(primaryColor)
            }
            val endSelectedShape = GradientDrawable().apply {
                cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                setStroke(strokeWidth, primaryColor)
                setColor(containerColor)
            }

            // The content drawable is drawn normally and the ripple is clipped to the mask, so
            // each segment's ripple follows that segment's corners.
            val startRipple = RippleDrawable(rippleColor, backgroundRectShape, startMask)
            val startSelectedRipple = RippleDrawable(rippleColor, startSelectedShape, startMask)
            val middleRipple = RippleDrawable(rippleColor, middleShape, middleMask)
            val middleSelectedRipple = RippleDrawable(rippleColor, middleSelectedShape, middleMask)
            val endRipple = RippleDrawable(rippleColor, endShape, endMask)
            val endSelectedRipple = RippleDrawable(rippleColor, endSelectedShape, endMask)

            // fabBackground gets the rounded outline in the on-container colour at 30%.
            fabBackground.background = backgroundShape
            footerView1.background = widgetBackground
            footerView2.background = widgetBackground

            // All three segments are first set to unselected and both footers are hidden. The when
            // below then marks only the current mode, which clears whatever the last call
            // selected.
            subtitleView.background = startRipple
            captionView.background = middleRipple
            titleView.background = endRipple
            subtitleView.setTextColor(colorOnSurface)
            captionView.setTextColor(colorOnSurface)
            titleView.setTextColor(colorOnSurface)
            footerView1.isVisible = false
            footerView2.isVisible = false

            // Mode 1 marks the start segment and shows footerView2, and mode 3 marks the end
            // segment and shows footerView1. Mode 2 marks the middle segment with no footer, and
            // any other value leaves every segment unselected.
            when (themeMode) {
                1 -> {
                    subtitleView.apply {
                        background = startSelectedRipple
                        setTextColor(primaryColor)
                    }
                    footerView2.isVisible = true
                }

                2 -> {
                    captionView.apply {
                        background = middleSelectedRipple
                        setTextColor(primaryColor)
                    }
                }

                3 -> {
                    titleView.apply {
                        background = endSelectedRipple
                        setTextColor(primaryColor)
                    }
                    footerView1.isVisible = true
                }
            }

            // 0x27 is 39 of 255, about 15% of each primary, used as the swatch background tint.
            // These tints and the dot colours are set only on the init call.
            if (isInit) {
                val pressedPlaneTintColor = ColorUtils.setAlphaComponent(pinkPrimary, 0x27)
                val pressedTintList = ColorStateList.valueOf(pressedPlaneTintColor)
                themePink.backgroundTintList = pressedTintList

                val pressedPlaneTintColor2 = ColorUtils.setAlphaComponent(purplePrimary, 0x27)
                val pressedTintList2 = ColorStateList.valueOf(pressedPlaneTintColor2)
                themePurple.backgroundTintList = pressedTintList2

                val pressedPlaneTintColor3 = ColorUtils.setAlphaComponent(bluePrimary, 0x27)
                val pressedTintList3 = ColorStateList.valueOf(pressedPlaneTintColor3)
                themeBlue.backgroundTintList = pressedTintList3

                val pressedPlaneTintColor4 = ColorUtils.setAlphaComponent(greenPrimary, 0x27)
                val pressedTintList4 = ColorStateList.valueOf(pressedPlaneTintColor4)
                themeGreen.backgroundTintList = pressedTintList4

                val pressedPlaneTintColor5 = ColorUtils.setAlphaComponent(yellowPrimary, 0x27)
                val pressedTintList5 = ColorStateList.valueOf(pressedPlaneTintColor5)
                themeYellow.backgroundTintList = pressedTintList5

                val pressedPlaneTintColor6 = ColorUtils.setAlphaComponent(orangePrimary, 0x27)
                val pressedTintList6 = ColorStateList.valueOf(pressedPlaneTintColor6)
                themeOrange.backgroundTintList = pressedTintList6

                // The dots pair with swatches out of order: colorView4 pink, 5 purple, 1 blue, 2
                // green, 6 yellow, 3 orange. animateSelectedTheme uses the same pairing.
                colorView4.applyColor(pinkPrimary)
                colorView5.applyColor(purplePrimary)
                colorView1.applyColor(bluePrimary)
                colorView2.applyColor(greenPrimary)
                colorView6.applyColor(yellowPrimary)
                colorView3.applyColor(orangePrimary)
            }
            // All dots are shown first and then the dot for the current colour is hidden, so
            // changing colour brings the previous dot back.
            colorView4.visibility = View.VISIBLE
            colorView5.visibility = View.VISIBLE
            colorView1.visibility = View.VISIBLE
            colorView2.visibility = View.VISIBLE
            colorView6.visibility = View.VISIBLE
            colorView3.visibility = View.VISIBLE
            when (themeColor) {
                1 -> colorView4.visibility = View.INVISIBLE

                2 -> colorView5.visibility = View.INVISIBLE

                3 -> colorView1.visibility = View.INVISIBLE

                4 -> colorView2.visibility = View.INVISIBLE

                5 -> colorView6.visibility = View.INVISIBLE

                6 -> colorView3.visibility = View.INVISIBLE
            }
            // 0x1A is 26 of 255, about 10% of the icon colour, used for the FAB press ripple.
            fab.apply {
                backgroundTintList = ColorStateList.valueOf(fabColor)
                setRippleColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(onPrimaryColor, 0x1A)))
                iconTint = ColorStateList.valueOf(onPrimaryColor)
                setTextColor(onPrimaryColor)
            }
        }
    }

    /**
     * Plays two animations for the current themeColor. The chosen colour's dot grows toward half
     * its height, and applyView runs a circular reveal in the new primary from the centre of the
     * chosen swatch. It reads themeColor and the mode through isDarkMode, so the tap handlers set
     * the field and repaint first.
     */
    fun animateSelectedTheme() {
        // An unknown themeColor keeps the centre at (0, 0), the primary at 0 and no dot, so only
        // the reveal runs, from the top-left in transparent black.
        var center = Pair(0f, 0f)
        val primaryColor: Int
        var animView: ThemeColorView? = null

        when (themeColor) {
            1 -> {
                primaryColor = if (isDarkMode()) pinkPrimaryDark else pinkPrimaryLight
                center = getViewCenter(binding.themePink)
                animView = binding.colorView4
            }

            2 -> {
                primaryColor = if (isDarkMode()) purplePrimaryDark else purplePrimaryLight
                center = getViewCenter(binding.themePurple)
                animView = binding.colorView5
            }

            3 -> {
                primaryColor = if (isDarkMode()) bluePrimaryDark else bluePrimaryLight
                center = getViewCenter(binding.themeBlue)
                animView = binding.colorView1
            }

            4 -> {
                primaryColor = if (isDarkMode()) greenPrimaryDark else greenPrimaryLight
                center = getViewCenter(binding.themeGreen)
                animView = binding.colorView2
            }

            5 -> {
                primaryColor = if (isDarkMode()) yellowPrimaryDark else yellowPrimaryLight
                center = getViewCenter(binding.themeYellow)
                animView = binding.colorView6
            }

            6 -> {
                primaryColor = if (isDarkMode()) orangePrimaryDark else orangePrimaryLight
                center = getViewCenter(binding.themeOrange)
                animView = binding.colorView3
            }

            else -> primaryColor = 0
        }

        // Any earlier growth is cancelled and the new one starts from the dot's current radius, so
        // repeated taps continue from where the dot is instead of jumping. The target uses integer
        // division: a view 45 px tall gives 22.
        animView?.run {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(radius, (height / 2).toFloat()).apply {
                // 200 ms equals the reveal's start delay below, so the dot finishes growing just
                // as the reveal begins.
                duration = 200
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    radius = it.animatedValue as Float
                    invalidate()
                }
            }

            animator?.start()
        }

        // Circular reveal in the new primary color, starting at the chosen color button
        binding.applyView.run {
            val expandDuration = 500L
            val delayDuration = 200L

            // Colour and centre are set before the reveal starts, so its first frame already uses
            // them.
            paint.color = primaryColor
            centerX = center.first
            centerY = center.second

            // A running reveal is stopped and told it did not finish
            if (expandAnimator?.isStarted == true) {
                // Listeners are removed before cancel, so cancel delivers no end or cancel
                // callbacks to ThemeApplyAnimatorListener. Only the false call above reports the
                // stop.
                listener?.invoke(false)
                expandAnimator?.removeAllListeners()
                expandAnimator?.cancel()
            }

            // The listener is replaced for each reveal. A finished value of true repaints the
            // screen again, and in either case the dot is redrawn.
            listener = { finished ->
                if (finished) applyTheme(false)
                animView?.invalidate()
            }

            val x = center.first
            val y = center.second

            // Radius that reaches the farthest corner of the view
            val distTL = hypot(x.toDouble(), y.toDouble()).toFloat()
            // Corners are taken as (0, 0), (right, 0), (right, bottom) and (0, bottom). Example: a
            // centre of (100, 200) with right 1080 and bottom 1920 gives 223.6, 1000.2, 1979.6 and
            // 1722.9, so the circle grows to 1979.6 px.
            val distTR = hypot((x - right).toDouble(), y.toDouble()).toFloat()
            val distBR = hypot((x - right).toDouble(), (y - bottom).toDouble()).toFloat()
            val distBL = hypot(x.toDouble(), (y - bottom).toDouble()).toFloat()

            val targetRadius = maxOf(distTL, distTR, distBR, distBL)

            collapseAnimator?.cancel()

            // The reveal grows from 0 to targetRadius over 500 ms after a 200 ms delay, so it
            // reaches full size about 700 ms after it is started. Each frame stores the radius and
            // redraws.
            expandAnimator = ValueAnimator.ofFloat(0f, targetRadius).apply {
                duration = expandDuration
                startDelay = delayDuration
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    radius = it.animatedValue as Float
                    invalidate()
                }
                addListener(
                    ThemeApplyAnimatorListener(
                        this@run
                    )
                )
            }

            expandAnimator?.start()
        }
    }

    /**
     * getDrawingRect gives the view's bounds in its own coordinates, including its scroll.
     * offsetDescendantRectToMyCoords moves them into coordinatorLayout's coordinates, allowing for
     * the scroll of parents in between. The view must sit inside coordinatorLayout, or the call
     * throws IllegalArgumentException. Example: a 48 px swatch whose top-left lands at (24, 300)
     * yields (48, 324).
     */
    fun getViewCenter(view: View): Pair<Float, Float> {
        val rect = Rect()
        view.getDrawingRect(rect)

        binding.coordinatorLayout.offsetDescendantRectToMyCoords(view, rect)
        return Pair(rect.centerX().toFloat(), rect.centerY().toFloat())
    }

    private var injectedFlag = false

    @Volatile
    private var componentHolder: FragmentComponentManager? = null

    private val componentLock = Any()

    /**
     * Every caller shares the one FragmentComponentManager, which supplies this fragment's
     * component.
     */
    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    // Context wrapper handed out by getContext()
    private var componentManager: FragmentContextWrapper? = null

    /**
     * Runs its body once per instance. The first time, it builds the wrapper from the base context
     * and records AppUtils.isContextFixDisabled for that same context in injected.
     */
    private fun initComponent() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = AppUtils.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Mode 3 checks the configuration's night bits, mode 1 is always dark, and mode 2 or any other
     * value is light.
     */
    private fun isDarkMode(): Boolean =
        when (themeMode) {
            3 -> (requireContext().resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
            1 -> true
            else -> false
        }

    private var injected = false

    /**
     * When super.getContext() is null, null is returned unless injected is true. Otherwise the
     * wrapper is built if needed and returned in place of the base context, so requireContext()
     * and the colour lookups all see the wrapper.
     */
    override fun getContext(): Context? = if (super.getContext() == null && !injected) null else {
        initComponent()
        componentManager
    }
}
