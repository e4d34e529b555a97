/*
 * Runs the home screen of a daily task list: a month pager, a week strip and a task list for one
 * selected date, with an app bar, a bottom bar and an add button. The selected date lives in the
 * shared view model. selectDate writes that date, reloads the month when the month, the year or
 * the animations flag calls for it, rewrites the month and date texts and moves the pager, while
 * coroutine jobs started in onViewCreated keep the lists in step. Hilt is wired by hand: onAttach
 * builds a wrapped context and injects the preferences once, and getContext and
 * onGetLayoutInflater hand out that wrapped context. onResume handles the launching intent's
 * action and then clears the intent, so each action runs once.
 */
package app.daily_tasks.ui.fragments

import actions.TaskActionHandler

import adapters.HeaderAdapter
import adapters.TaskAdapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.daily_tasks.MainActivity
import app.daily_tasks.R

import appbar.AppBarStateListener

import appwidget.WidgetPreferences


import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import data.Task

import databinding.FragmentHomeBinding

import di.FragmentComponentImpl

import gestures.TrackActionListener

import home.AppBarStateJob
import home.FabLayoutListener
import home.GuideShownJob
import home.HomeCallback
import home.HomeClickListener
import home.HomeFragmentInjector
import home.HomeItemCallback
import home.HomeViewListener
import home.LabelAnimatorListener
import home.LoadMonthJob
import home.OpenTaskDirections
import home.SelectedDateJob
import home.SettingsJob
import home.TaskListJob
import home.TaskUpdatesJob
import home.TrackLayoutListener

import androidx.recyclerview.widget.ConcatAdapter
import app.ui.adapters.ScrollListener

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

import app.daily_tasks.copy.ClickHandler as SnackbarActionListener
import listeners.SnackbarCallback

import navigation.NavUtils

import pager.MonthPageCallback

import shape.CradleShape

import app.analytics.AnalyticsHolder

import util.UiUtils

import app.sync.AlarmViewModel as HomeViewModel

import views.AnimationUpdateListener
import views.ListItemAnimator
import app.ui.touch.SwipeCallback
import app.daily_tasks.actions.HomeFragmentConsumer
import app.anim.CalendarAdapter
import app.anim.SourceListAdapter
import app.daily_tasks.actions.HomeLoader
import app.daily_tasks.actions.ListSelectionCallback
import app.daily_tasks.scroll.ItemSmoothScroller

/**
 * Implements GeneratedComponentManager, so Hilt lookups that start from this fragment reach its
 * component through generatedComponent.
 */
class HomeFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Three counters that logGesturesUse sends joined by underscores; for example 2, 0 and 5
     * become "2_0_5".
     */
    var gestureValue1: Int = 0
    var gestureValue2: Int = 0
    var gestureValue3: Int = 0

    /**
     * The context wrapped by FragmentComponentManager. initializeComponentContext creates it once,
     * and getContext returns it from then on.
     */
    private var componentContext: ContextWrapper? = null

    /**
     * Set from FragmentGetContextFix. When true, getContext returns the wrapped context even after
     * the base context has become null.
     */
    private var contextInjected = false

    /**
     * Volatile so the double-checked creation in generatedComponent sees a manager that another
     * thread published.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /**
     * Monitor for that double-checked creation.
     */
    private val componentLock = Any()

    /**
     * Makes inject run its body once, though both onAttach overloads call it.
     */
    private var injected = false

    // The home screen's back-stack entry holds it, so the menu sheet shares it.
    val viewModel: HomeViewModel by hiltNavGraphViewModels(R.id.homeFragment)

    /** View models come from the Hilt components (HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Filled by inject from the singleton component. onResume reads widget dates from it.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Assigned in onCreateView. Every other method reaches its views through it, so none of them
     * may run before the view exists.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * The month pager's adapter. selectDate pushes each new date into it and redraws every page.
     */
    lateinit var monthAdapter: CalendarAdapter
    /**
     * First child of the task list's ConcatAdapter, so its rows sit above the tasks.
     */
    lateinit var loadStateAdapter: HeaderAdapter
    /**
     * Last child of the ConcatAdapter; it receives timeFormat when it is built.
     */
    lateinit var detailAdapter: TaskAdapter
    /**
     * The task list's layout manager, kept for updateAppBarElevation. It stays null until
     * onViewCreated runs.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Whether the app bar is raised. updateAppBarElevation animates only when the state it wants
     * differs from this value.
     */
    private var appBarShown = false
    /**
     * While true, the app bar stays raised whatever the scroll position. toggleState writes it.
     */
    var appBarForced = false

    /**
     * While true, onViewCreated shows the collapsed title and makes the date text transparent, and
     * showDayLabel does nothing.
     */
    var labelsHidden = false
    var pendingRefresh = false
    var gesturesEnabled = false
    var dateLabelVisible = false
    /**
     * The day label's pop animation. It is built only when the gesture mode isn't 1; otherwise it
     * stays null and showDayLabel's calls on it do nothing.
     */
    private var labelAnimator: AnimatorSet? = null
    /**
     * Each of these three animators is cancelled before it is replaced, so two runs never drive
     * the same property at once.
     */
    private var appBarAnimator: ValueAnimator? = null
    private var pagerAnimator: ValueAnimator? = null
    private var labelFadeAnimator: ValueAnimator? = null

    /**
     * ISO day number, with Monday (1) as the default until the settings are read. It goes to the
     * month adapter and on to the task screens.
     */
    private var weekStart: Int = DayOfWeek.MONDAY.value
    /**
     * Read from the settings. It goes to TaskAdapter and to the task screens opened from here.
     */
    private var timeFormat: Int = 1
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE, HomeCallback(this, 0))
    /**
     * Screen index sent with setCurrentScreen in onResume.
     */
    private var pageIndex = -1

    /**
     * Wires every view after onCreateView, in an order the later steps rely on. The week start and
     * time format load before the adapters that take them. monthAdapter is assigned before
     * selectDate writes into it. The lists get their adapters before the jobs that fill them
     * start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets binding expressions observe data for as long as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner

        // Until the quick guide flag is stored, the guide dialog opens. Once the flag is stored,
        // GuideShownJob runs instead.
        if (!viewModel.settings.prefs.getBoolean("quick_guide_shown", false)) {
            val navigation = findNavController()
            val bundle = bundleOf()
            // Navigates only while home is the current destination, so the guide never opens over
            // a screen that is already on top.
            if (navigation.currentDestination?.id == R.id.homeFragment) {
                navigation.navigate(R.id.dialogQuickGuideFragment, bundle)
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch(block = GuideShownJob(this, null))
        }

        // Read before the month adapter and the week and task lists are built, since those take
        // the values at construction.
        weekStart = viewModel.settings.weekStart()
        timeFormat = viewModel.settings.timeFormat()

        // Resets the state so the first updateAppBarElevation call compares against a lowered bar.
        appBarShown = false
        appBarForced = false
        // Restores the collapsed or expanded look without animation, matching labelsHidden.
        binding.appBarLayout.setCollapsed(labelsHidden, false, true)
        binding.collapsedTitle.visibility = if (labelsHidden) View.VISIBLE else View.INVISIBLE
        binding.textDate.alpha = if (labelsHidden) 0F else 1F

        // months
        val callback = HomeItemCallback(this, 0)
        // The month pages start their weeks on the day read from the settings.
        monthAdapter = CalendarAdapter(false, false, 0, callback).also { it.firstDayOfWeek = weekStart }
        binding.monthPager.adapter = monthAdapter
        (binding.monthPager.getChildAt(0) as RecyclerView).itemAnimator = ListItemAnimator()
        (binding.monthPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        // Page changes of the month pager go to MonthPageCallback kind 1.
        binding.monthPager.registerOnPageChangeCallback(MonthPageCallback(this, 1))
        // Passing true bypasses selectDate's early return, so the month loads even when the date
        // is unchanged. It also makes the pager jump to the page instead of scrolling.
        selectDate(viewModel.selectedDate.value, animations = true)
        // The view model calls back into this screen through HomeCallback kind 1.
        viewModel.refreshCallback = HomeCallback(this, 1)

        // weeks
        run {
            // The week strip's layout manager goes to the selection listener, together with a
            // smooth scroller for moving to a chosen item.
            val weekLayoutManager = binding.weekList.layoutManager as LinearLayoutManager
            val snapHelper = ItemSmoothScroller(requireContext())
            // The Ref lets the listener reach the adapter it is passed to before that adapter
            // exists; element is filled right after the adapter is built.
            val adapterRef = Ref.ObjectRef<SourceListAdapter>()
            val listener = ListSelectionCallback(this, snapHelper, weekLayoutManager, adapterRef, 0)
            val weekAdapter = SourceListAdapter(null, listener)
            adapterRef.element = weekAdapter
            // The highlighted item comes from the shared view model, so it matches the stored
            // selection.
            weekAdapter.selectedId = viewModel.selectedItemId.value
            binding.weekList.adapter = adapterRef.element
            binding.weekList.itemAnimator = ListItemAnimator()

            // The cast hands the typed Ref to HomeLoader, which runs inside the view's lifecycle
            // scope.
            @Suppress("UNCHECKED_CAST")
            viewLifecycleOwner.lifecycleScope.launch { HomeLoader(this@HomeFragment, adapterRef as Ref.ObjectRef<Any?>) }
        }

        // TaskActionHandler kind 26 receives the actions on task rows.
        detailAdapter = TaskAdapter(timeFormat, TaskActionHandler(this, 26))
        loadStateAdapter = HeaderAdapter(HomeCallback(this, 2))
        val nestedAdapter = ConcatAdapter()
        // The header comes first, then the nested adapter that TaskListJob fills, then the detail
        // tasks. DEFAULT keeps each child's view types apart, so equal type ids in the three
        // adapters don't clash.
        val adapters = ConcatAdapter(ConcatAdapter.Config.DEFAULT, loadStateAdapter, nestedAdapter, detailAdapter)
        val taskList = binding.taskList
        taskList.adapter = adapters
        taskList.itemAnimator = ListItemAnimator()
        // Kept so updateAppBarElevation can query the scroll state.
        layoutManager = taskList.layoutManager as LinearLayoutManager
        // Swipe gestures on task rows go through SwipeCallback to HomeFragmentConsumer kind 1.
        ItemTouchHelper(SwipeCallback(requireContext(), HomeFragmentConsumer(this, 1))).attachToRecyclerView(taskList)

        // A tap on the header goes to HomeClickListener kind 0.
        binding.headerLayout.setOnClickListener(HomeClickListener(this, 0))

        // Fills the nested adapter for as long as the view lives.
        viewLifecycleOwner.lifecycleScope.launch(block = TaskListJob(this, nestedAdapter, null))

        // Starts TaskUpdatesJob in the view's lifecycle scope, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = TaskUpdatesJob(this, null))

        // Starts SelectedDateJob in the same scope.
        viewLifecycleOwner.lifecycleScope.launch(block = SelectedDateJob(this, null))

        // The events of the shared view model (the menu sheet's export) reach this screen
        viewLifecycleOwner.lifecycleScope.launch { app.daily_tasks.actions.HomeFragmentObserver(this@HomeFragment) }

        // get preference
        val mode = viewModel.settings.prefs.getInt("nav_gestures_mode", 1)

        // setup navigationbar gesture detector
        with(binding) {
            if (mode != 1) {
                // wait for views to be laid out
                if (fabAdd.isLaidOut && !fabAdd.isLayoutRequested) {
                    if (trackView.isLaidOut && !trackView.isLayoutRequested) {
                        // FAB cradle geometry
                        val rect = Rect()
                        // Measured content bounds of the add button.
                        fabAdd.getMeasuredContentRect(rect)
                        val height = rect.height().toFloat()
                        // The button's top-left corner size, resolved against those bounds.
                        val topEdge = fabAdd.shapeAppearanceModel.topLeftCornerSize.getCornerSize(RectF(rect))
                        // These three values come from the bottom bar, so the track view's cutout
                        // matches the bar's cradle around the button.
                        val fabMargin = bottomAppBar.fabCradleMargin
                        val fabRadius = bottomAppBar.fabCradleRoundedCornerRadius
                        val verticalOffset = bottomAppBar.cradleVerticalOffset

                        trackView.setCradleShape(CradleShape(height, topEdge, fabMargin, fabRadius, verticalOffset), mode)
                    } else {
                        // Only the track view is pending, so its listener builds the shape once it
                        // is laid out.
                        trackView.addOnLayoutChangeListener(TrackLayoutListener(fabAdd, this@with, mode))
                    }
                } else {
                    // The button is not laid out yet, so FabLayoutListener takes over the whole
                    // setup.
                    fabAdd.addOnLayoutChangeListener(FabLayoutListener(this@with, mode))
                }
                // Track actions go to TrackActionListener kind 7.
                trackView.setOnActionListener(TrackActionListener(this@with, this@HomeFragment, 7, false))

                // The label fades in over 300 ms while a value scales from 0.4 to 1.2 with
                // overshoot over 500 ms. The fade-out waits for the scale to end and then adds its
                // own 300 ms delay, so the fade runs from 800 ms to 1000 ms.
                this@HomeFragment.labelAnimator = AnimatorSet().also {
                    val alphaIn = ObjectAnimator.ofFloat(textDayLabel, "alpha", 0F, 1F).apply { duration = 300L; interpolator = LinearInterpolator() }
                    val alphaOut = ObjectAnimator.ofFloat(textDayLabel, "alpha", 1F, 0F).apply { duration = 200L; startDelay = 300L; interpolator = LinearInterpolator() }
                    val scale = ValueAnimator.ofFloat(0.4F, 1.2F).apply { duration = 500L; interpolator = OvershootInterpolator(); addUpdateListener(AnimationUpdateListener(this@HomeFragment, 1)) }
                    it.play(alphaIn)
                    it.play(scale)
                    it.play(alphaOut).after(scale)
                    it.addListener(LabelAnimatorListener(this@HomeFragment, 1))
                    it.addListener(LabelAnimatorListener(this@HomeFragment, 0))
                }
            }
        }

        // appbar behaviors
        val textPaint: Paint = TextPaint()
        // Text metrics of the primary task line, used to size the collapse threshold.
        textPaint.textSize = resources.getDimensionPixelSize(R.dimen.task_list_item_primary_size).toFloat()
        textPaint.typeface = UiUtils.getFont(requireContext(), 2)
        // Full line height from the top to the bottom of the font metrics, rounded to pixels.
        val lineHeight = (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top).roundToInt()
        // Reads the theme's action bar height. The typed array must be recycled after use.
        val attrs = requireContext().theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarSize = attrs.getDimension(0, 0F).toInt()
        attrs.recycle()
        // Collapse height is 101 dp plus one text line plus the action bar. If dpToPx(101) gives
        // 202 px, then a 40 px line and a 112 px bar make 354 px.
        val collapseHeight = UiUtils.dpToPx(requireContext(), 101) + (lineHeight + actionBarSize)
        // The app bar reports its state changes to AppBarStateListener, which gets the binding and
        // this threshold.
        val linkedListener = AppBarStateListener(binding, collapseHeight, this)
        binding.appBarLayout.setOnStateChangeListener(linkedListener)

        binding.taskList.h(ScrollListener(this, 1))

        // setup toolbar
        binding.bottomAppBar.setOnMenuItemClickListener(HomeViewListener(this))
        // Each clickable view gets its own HomeClickListener kind, from 1 to 5.
        binding.fabAdd.setOnClickListener(HomeClickListener(this, 1))
        binding.collapsedTitle.setOnClickListener(HomeClickListener(this, 2))
        binding.buttonPrevious.setOnClickListener(HomeClickListener(this, 3))
        binding.buttonNext.setOnClickListener(HomeClickListener(this, 4))
        binding.textDate.setOnClickListener(HomeClickListener(this, 5))

        // Started last, after every view above has its listener.
        viewLifecycleOwner.lifecycleScope.launch(block = AppBarStateJob(this, null))

        viewLifecycleOwner.lifecycleScope.launch(block = SettingsJob(this, null))
    }

    /**
     * Checks that a reattach comes from the same activity, because the wrapped context and the
     * component are tied to the first one; a retained fragment would break that.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // Builds the context before inject, since the component lookup starts from it.
        initializeComponentContext()
        inject()
    }

    /**
     * super.onAttach(context) calls the Activity overload when the host has an activity, so both
     * paths run. The guards in initializeComponentContext and inject make the second call do
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Returns null only while the base context is gone and the fix flag is off; in every other
     * case it returns the wrapped context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) return null
        initializeComponentContext()
        return componentContext
    }

    /**
     * Wraps the base context once. The fix flag is read at the same moment and never changes after
     * that.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
     * read inside the lock stops two threads from both creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Marks itself done before fetching, then casts the component to the injector and its
     * implementation and pulls SharedPreferences from the singleton provider.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as HomeFragmentInjector as FragmentComponentImpl
            prefs = component.singletonComponent.sharedPreferencesProvider.get()
        }
    }

    /**
     * Views this fragment inflates get a context wrapping both the inflater's context and the
     * fragment, so Hilt-aware views can find the fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container; the fragment manager adds the root itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // HomeViewListener applies window insets to the content layout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, HomeViewListener(this))
        return binding.root
    }

    /**
     * Each handled action clears the activity's intent, so it does not fire again on the next
     * resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setCurrentScreen(pageIndex, "HomeFragment")

        // Tints the navigation bar with the elevated surface color for level 4.
        activity?.window?.navigationBarColor = UiUtils.getElevatedColor(requireContext(), 4)

        activity?.intent?.let {
            when (it.action) {
                "app.daily_tasks.OPEN_TASK" -> {
                    // -1 marks a missing extra for both ids.
                    val taskId = it.getLongExtra("task_id", -1)
                    val stepId = it.getLongExtra("step_id", -1)
                    // Only a real task id triggers the analytics event and the navigation.
                    if (taskId != (-1).toLong()) {
                        (activity as? MainActivity)?.analytics?.let { analytics ->
                            val bundle = Bundle()
                            // A step id marks the event as opening a step rather than a whole
                            // task.
                            bundle.putString("type", if (stepId != -1L) "open_step" else "open_task")
                            analytics.a(bundle, "task_reminder_action")
                        }
                        // Opens the task from home, passing the week start and the time format.
                        NavUtils.navigateFrom(findNavController(), R.id.homeFragment, OpenTaskDirections(weekStart, taskId, timeFormat))
                        activity?.intent = null
                    }
                }
                "app.daily_tasks.NOTIFICATION_LAUNCH_APP" -> {
                    // The identifier is logged only when the intent carries one; the notification
                    // is cancelled either way.
                    it.getStringExtra("action_identifier")?.let { identifier ->
                        val analytics = AnalyticsHolder.getInstance()
                        val bundle = Bundle()
                        bundle.putString("identifier", identifier)
                        analytics.a(bundle, "message_action")
                    }
                    val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // A missing notification id falls back to 0.
                    notificationManager.cancel(it.getIntExtra("notification_id", 0))
                    activity?.intent = null
                }
                "app.daily_tasks.NOTIFICATION_OPEN_ACCOUNT" -> {
                    it.getStringExtra("action_identifier")?.let { identifier ->
                        val analytics = AnalyticsHolder.getInstance()
                        val bundle = Bundle()
                        bundle.putString("identifier", identifier)
                        analytics.a(bundle, "message_action")
                    }
                    val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    notificationManager.cancel(it.getIntExtra("notification_id", 0))

                    val navigation = findNavController()
                    // The account screen is told through openAction which notification opened it.
                    if (navigation.currentDestination?.id == R.id.homeFragment) {
                        navigation.navigate(R.id.action_global_accountFragment, Bundle().apply { putString("openAction", "app.daily_tasks.NOTIFICATION_OPEN_ACCOUNT") })
                    }

                    activity?.intent = null
                }
                "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS" -> {
                    it.getStringExtra("action_identifier")?.let { identifier ->
                        val analytics = AnalyticsHolder.getInstance()
                        val bundle = Bundle()
                        bundle.putString("identifier", identifier)
                        analytics.a(bundle, "message_action")
                    }
                    val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(it.getIntExtra("notification_id", 0))
                    val navigation = findNavController()
                    if (navigation.currentDestination?.id == R.id.homeFragment) {
                        // Same destination as the account branch, with a different openAction.
                        navigation.navigate(R.id.action_global_accountFragment, Bundle().apply { putString("openAction", "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS") })
                    }
                    activity?.intent = null
                }
                "app.daily_tasks.WIDGET_NEW_TASK" -> {
                    val widgetId = it.getIntExtra("appWidgetId", 0)
                    // getDate may return null, which keeps the current date. With animations
                    // false, selecting the same date returns early.
                    widgetId.let { id -> WidgetPreferences.getDate(prefs, id)?.let { date -> selectDate(date, animations = false) } }
                    (activity as? MainActivity)?.analytics?.a(Bundle(), "widget_new_task")
                    val navigation = findNavController()
                    // Read after the widget's date is applied, so the new task gets that date.
                    // Locale.ENGLISH keeps the digits plain.
                    val date = viewModel.selectedDate.value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                    if (navigation.currentDestination?.id == R.id.homeFragment) {
                        // Opens the task editor only while home is on top.
                        navigation.navigate(R.id.action_global_taskFragment, Bundle().apply {
                            putString("date", date)
                            putInt("taskType", 1)
                            putInt("weekStart", weekStart)
                            putInt("timeFormat", timeFormat)
                        })
                    }
                    activity?.intent = null
                }
                "app.daily_tasks.WIDGET_VIEW_TASK" -> {
                    // An unreadable date throws DateTimeParseException.
                    it.getStringExtra("date")?.let { date -> selectDate(LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)), animations = false) }
                    (activity as? MainActivity)?.analytics?.a(Bundle(), "widget_view_task")
                    activity?.intent = null
                }
                "app.daily_tasks.WIDGET_VIEW_MORE" -> {
                    // Selects the date the widget passed, parsed with the same pattern; the
                    // analytics event is sent either way.
                    it.getStringExtra("date")?.let { it1 -> selectDate(LocalDate.parse(it1, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)), animations = false) }
                    (activity as? MainActivity)?.analytics?.a(Bundle(), "widget_view_more")
                    activity?.intent = null
                }
                "app.daily_tasks.WIDGET_OPEN_DATE" -> {
                    // Like the new task branch, but it only selects the widget's date.
                    it.getIntExtra("appWidgetId", 0).let { widgetId -> WidgetPreferences.getDate(prefs, widgetId)?.let { date -> selectDate(date, animations = false) } }
                    (activity as? MainActivity)?.analytics?.a(Bundle(), "widget_open_date")
                    activity?.intent = null
                }
            }
        }
    }

    /**
     * Crossing a month boundary makes selectDate reload the month; for example, going forward from
     * a month's last day lands on the next month's 1st.
     */
    fun shiftDay(forward: Boolean) {
        if (forward) {
            val date = viewModel.selectedDate.value.plusDays(1L)
            selectDate(date, false)
            return
        }
        val date = viewModel.selectedDate.value.minusDays(1L)
        selectDate(date, false)
    }

    /**
     * plusMonths first clamps the day to the new month's length, and withDayOfMonth then replaces
     * it anyway.
     */
    fun shiftMonth(forward: Boolean) {
        val date = if (forward) {
            viewModel.selectedDate.value.plusMonths(1L)
        } else {
            viewModel.selectedDate.value.minusMonths(1L)
        }
        // If today is the 9th and the target is this month, the day becomes 9; any other month
        // lands on the 1st.
        val today = LocalDate.now()
        // keep today's day when landing on the current month, else the first day
        val target = date.withDayOfMonth(
            if (today.year == date.year && today.monthValue == date.monthValue) today.dayOfMonth else 1
        )
        selectDate(target, false)
    }

    /**
     * The single path that changes the selected date. Every caller goes through it, so the view
     * model, the texts, the pager and the month adapter stay in step.
     */
    fun selectDate(date: LocalDate, animations: Boolean) {
        // Only non-animated calls skip an unchanged date; animated ones always redo everything.
        if (!animations && viewModel.selectedDate.value == date) {
            return
        }
        // Years outside 2000–2099 are ignored, which keeps the page index below within the pager's
        // numbering.
        if (date.year !in 2000..2099) {
            return
        }
        // The month reloads when the month or the year changes, or whenever animations is true.
        val changeMonth = viewModel.selectedDate.value.monthValue != date.monthValue || viewModel.selectedDate.value.year != date.year || animations
        // Written before loadMonth, because loadMonth reads the stored date.
        viewModel.selectedDate.value = date
        if (changeMonth) {
            loadMonth()
        }

        // The first application locale, falling back to English when none is set.
        val monthLocale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
        val monthThisYear = date.year == LocalDate.now().year
        // In the current year only the month name is shown; other years show the short name and
        // the year, and Portuguese puts "de" between them.
        val monthFormat = when {
            monthLocale.language == "es" -> if (monthThisYear) "MMMM" else "MMM yyyy"
            monthLocale.language == "it" -> if (monthThisYear) "MMMM" else "MMM yyyy"
            monthLocale.language == "pt" -> if (monthThisYear) "MMMM" else "MMM 'de' yyyy"
            else -> if (monthThisYear) "MMMM" else "MMM yyyy"
        }
        binding.textMonth.text = date.format(DateTimeFormatter.ofPattern(monthFormat, monthLocale))

        val dateLocale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
        val dateThisYear = date.year == LocalDate.now().year
        // Same choice for the full date line, with each language's order of weekday, day and
        // month.
        val dateFormat = when {
            dateLocale.language == "es" -> if (dateThisYear) "E, d MMMM" else "E, d MMM yyyy"
            dateLocale.language == "it" -> if (dateThisYear) "E d MMMM" else "E d MMM yyyy"
            dateLocale.language == "pt" -> if (dateThisYear) "E, d 'de' MMMM" else "E, d 'de' MMM 'de' yyyy"
            else -> if (dateThisYear) "E, MMMM d" else "E, MMM d, yyyy"
        }
        binding.textDate.text = date.format(DateTimeFormatter.ofPattern(dateFormat, dateLocale))

        // one pager page per month, starting at January 2000
        val page = (date.year - 2000) * 12 + date.monthValue - 1

        // Scrolls smoothly only when animations is false; an animated call jumps straight to the
        // page.
        binding.monthPager.setCurrentItem(page, !animations)

        val adapter = monthAdapter
        adapter.selectedDate = date
        // Every page is redrawn so the old highlight disappears wherever it was.
        adapter.notifyDataSetChanged()
    }

    /**
     * The month is keyed as "yyyy-MM".
     */
    fun loadMonth() {
        val month = viewModel.selectedDate.value.format(DateTimeFormatter.ofPattern("yyyy-MM", Locale.ENGLISH))
        // viewLifecycleOwner throws when no view exists, so without a view nothing loads.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch(block = LoadMonthJob(this, month, null))
        }
    }

    /**
     * The bar is wanted raised when appBarForced is set or the value from L0 is above zero. Only a
     * change from appBarShown starts a 150 ms run between 0 and 4 dp, through
     * AnimationUpdateListener kind 4. It returns the binding.
     */
    fun updateAppBarElevation(): FragmentHomeBinding {
        with(binding) {
            val tasksScrolled = (layoutManager?.L0() ?: 0) > 0
            val start = !appBarForced && tasksScrolled || appBarForced
            if (appBarShown != start) {
                val startY = if (start) 0F else UiUtils.dpToPx(requireContext(), 4).toFloat()
                val targetY = if (start) UiUtils.dpToPx(requireContext(), 4).toFloat() else 0F

                // Cancels a run that is still going so the new one alone drives the bar.
                appBarAnimator?.cancel()
                appBarAnimator = ValueAnimator.ofFloat(startY, targetY).apply {
                    duration = 150L
                    interpolator = LinearInterpolator()
                    addUpdateListener(AnimationUpdateListener(appBarLayout, 4))
                    start()
                }

                // Recorded at once, so calls made during the animation don't restart it.
                appBarShown = start
            }
        }
        return binding
    }

    companion object {

        @JvmStatic
        fun showTaskSnackbar(fragment: HomeFragment, task: Task) {
            fragment.viewModel.setTaskHidden(task, true)
            val root = fragment.binding.root
            val text = fragment.getString(R.string.settings_account_premium_enabled_snack)
            val anchor = fragment.binding.fabAdd
            val msgSnack = Snackbar.make(root, text, 5000)
            msgSnack.setAnchorView(anchor)
            msgSnack.setBackgroundTint(UiUtils.getThemeColor(root.context, R.attr.colorOnBackground))
            val snackView = msgSnack.view
            // The !! calls rely on the Material snackbar layout containing these ids.
            val msgView = snackView.findViewById<TextView>(R.id.snackbar_text)!!
            msgView.gravity = Gravity.LEFT
            msgView.typeface = UiUtils.getFont(msgView.context, 2)
            msgView.setTextColor(ContextCompat.getColor(msgView.context, R.color.color_white_solid))
            val actionView = snackView.findViewById<Button>(R.id.snackbar_action)!!
            actionView.typeface = UiUtils.getFont(actionView.context, 2)
            actionView.setTextColor(UiUtils.getThemeColor(actionView.context, R.attr.colorSurfaceInverse))
            msgSnack.addCallback(SnackbarCallback(fragment, task, 4))
            val msgAction = fragment.getString(R.string.action_dismiss)
            msgSnack.setAction(msgAction, SnackbarActionListener(11, fragment, task))
            msgSnack.show()
        }

        @JvmStatic
        fun logGesturesUse(fragment: HomeFragment) {
            // Returns silently when the host isn't MainActivity or has no analytics.
            val analytics = (fragment.activity as? MainActivity)?.analytics ?: return
            val bundle = Bundle()
            bundle.putString(
                "fields", "${fragment.gestureValue1}_${fragment.gestureValue2}_${fragment.gestureValue3}"
            )
            analytics.a(bundle, "nav_gestures_real_use")
        }

        @JvmStatic
        fun animateTextAlpha(fragment: HomeFragment, view: TextView, visible: Boolean) {
            val startAlpha = if (visible) 0F else 1F
            val targetAlpha = if (visible) 1F else 0F

            fragment.labelFadeAnimator?.cancel()
            fragment.labelFadeAnimator = ValueAnimator.ofFloat(startAlpha, targetAlpha).apply {
                duration = 150L
                interpolator = LinearInterpolator()
                addUpdateListener(AnimationUpdateListener(view, 3))
                start()
            }
        }

        @JvmStatic
        fun showDayLabel(fragment: HomeFragment, date: LocalDate) {
            // Hidden labels show nothing.
            if (!fragment.labelsHidden) {
                val today = LocalDate.now()
                val text = when {
                    date == today -> fragment.getString(R.string.today)
                    date == today.plusDays(1L) -> fragment.getString(R.string.tomorrow)
                    date == today.minusDays(1L) -> fragment.getString(R.string.yesterday)
                    else -> {
                        // Five days ahead gives the forward text with 5; three days back gives
                        // abs(-3) = 3 with the past text.
                        val between = ChronoUnit.DAYS.between(today, date)
                        when {
                            between > 0L -> fragment.getString(R.string.n_days_forward, between)
                            between < 0L -> fragment.getString(R.string.n_days_past, abs(between))
                            else -> null
                        }
                    }
                }
                if (text == null) return
                fragment.binding.textDayLabel.text = text
                // end then start restarts the pop from its beginning even while it is running.
                fragment.labelAnimator?.end()
                fragment.labelAnimator?.start()
            }
        }

        @JvmStatic
        fun animateElevation(fragment: HomeFragment, pager: ViewGroup, isFromHidden: Boolean) {
            val startYValue = if (!isFromHidden) {
                0F
            } else {
                UiUtils.dpToPx(fragment.requireContext(), 4).toFloat()
            }
            val endYValue = if (!isFromHidden) {
                UiUtils.dpToPx(fragment.requireContext(), 4).toFloat()
            } else {
                0F
            }

            fragment.pagerAnimator?.cancel()
            fragment.pagerAnimator = ValueAnimator.ofFloat(endYValue, startYValue).apply {
                duration = 150L
                interpolator = LinearInterpolator()
                addUpdateListener(AnimationUpdateListener(pager, 2))
                start()
            }
        }
    }

    // What the startup prompts (actions/HomeStartupTask) read and keep on the home screen
    /** The "data" preferences under the startup prompts' name. */
    val preferences: SharedPreferences
        get() = prefs

    /** The startup prompts reach the preference store and the alarm manager through this screen. */
    val appContainer: HomeFragment
        get() = this

    /**
     * Read through the shared view model.
     */
    val preferenceStore: app.reminder.PreferenceStore
        get() = viewModel.prefsRepository

    /**
     * Needs an attached context; requireContext throws otherwise.
     */
    val alarmManager: android.app.AlarmManager
        get() = requireContext().getSystemService(android.app.AlarmManager::class.java)!!

    /** Each prompt shows at most once while this screen lives. */
    var ratingRequested = false
    var exactAlarmPromptShown = false
    var removeAdsPromptShown = false

    // The tasks export the menu sheet starts (FlowDispatcher kind 7, HomeExportTask)
    /** The shared view model under the name the event collector (actions/HomeFragmentObserver) reads it by. */
    val homeViewModel: HomeViewModel
        get() = viewModel

    /** The tasks export (HomeExportTask). */
    val csvExport = app.daily_tasks.actions.CsvExport(this, "task")

    // A task row dragged (SwipeCallback mode 1, HomeFragmentConsumer kind 1) keeps the app bar raised
    var toggleState: Boolean
        get() = appBarForced
        set(value) {
            // Only stores the flag; applyToggleState must then run for the bar to move.
            appBarForced = value
        }

    /**
     * Re-evaluates the bar's elevation after toggleState has changed.
     */
    fun applyToggleState() {
        updateAppBarElevation()
    }
}
