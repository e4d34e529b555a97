/*
 * Shows the routines screen as a fragment with a source list, a task list, a search field in the
 * toolbar and a deletion snackbar with undo. Hilt support comes from a lazily created
 * FragmentComponentManager, a wrapped context and a cloned layout inflater, all prepared from
 * onAttach before any view exists. onViewCreated wires the adapters, swipe handling, retry,
 * debounced search and scroll listener, and its coroutines run in the view lifecycle scope. Search
 * text reaches the view model's searchQuery through applySearchQuery, while scroll state in
 * hasScrolled drives updateElevation, which animates the app bar elevation.
 */
package app.daily_tasks.ui.fragments

import app.daily_tasks.R
import routines.RoutinesActionListener
import app.anim.SourceListAdapter
import app.daily_tasks.actions.ListSelectionCallback
import app.daily_tasks.actions.RoutinesPageLoader
import app.daily_tasks.scroll.ItemSmoothScroller
import app.anim.TaskAdapter
import analytics.DateFormatUtils
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.daily_tasks.MainActivity
import androidx.activity.addCallback
import app.daily_tasks.databinding.BaseTasksBinding
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.copy.EditorActionListener
import app.daily_tasks.actions.ElevationAnimatorUpdateListener
import app.ui.adapters.ScrollListener
import app.ui.adapters.AdsConsentStore
import insets.InsetsListener
import androidx.core.view.ViewCompat
import app.dialogs.FieldWatcher
import kotlin.jvm.internal.Ref
import androidx.fragment.app.Fragment
import app.ui.adapters.ItemTouchCallback
import app.ui.touch.SwipeCallback
import D1.RTask
import app.daily_tasks.actions.AddTaskClickListener
import app.daily_tasks.actions.RoutinesClickListener
import app.daily_tasks.actions.RoutinesFragmentCallback
import routines.RoutinesFragmentInjector
import app.daily_tasks.actions.RoutinesLoader
import app.daily_tasks.actions.RoutinesQueryCollector
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.daily_tasks.actions.RoutinesStateStarter
import util.AppUtils
import app.sync.AlarmViewModel
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import viewutil.LayoutUtils
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Implements GeneratedComponentManager so Hilt can ask this fragment for its component through
 * generatedComponent.
 */
class RoutinesFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Context wrapper built once by initComponentContext and returned by getContext from then on.
     */
    var componentContext: ContextWrapper? = null
    /**
     * When true, getContext returns the wrapper even after the fragment's own context is gone.
     */
    var disableGetContextFix = false
    /**
     * Volatile so the double-checked creation in generatedComponent never hands another thread a
     * half-built manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: BaseTasksBinding
    /**
     * Mirrors whether the search field replaces the title; setSearchActive uses it to ignore
     * repeated requests.
     */
    @JvmField
    var searchActive = false
    /**
     * Layout manager of the task list, read by updateElevation to find the first visible item.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Elevation state the app bar is in or animating toward, so updateElevation starts an
     * animation only when the target changes.
     */
    var elevated = false
    /**
     * Set through toggleState; forces elevation even when the first item is visible.
     */
    var hasScrolled = false
    /**
     * Kept so a running elevation animation can be cancelled before a new one starts.
     */
    var elevationAnimator: ValueAnimator? = null
    /**
     * Guards the one-time creation of componentManager.
     */
    val componentManagerLock = Any()
    /**
     * Ensures the component lookup in onAttach runs once even though both overloads may be called.
     */
    var injected = false
    /**
     * Resolved through defaultViewModelProviderFactory, so the view model comes from the Hilt
     * factory.
     */
    val viewModelLazy = viewModels<AlarmViewModel>()

    /**
     * The first read creates the view model and ties it to this fragment.
     */
    val viewModel: AlarmViewModel
        get() = viewModelLazy.value as AlarmViewModel

    // ========================================================================
    // Static Utilities
    // ========================================================================

    companion object {
        @JvmStatic
        fun showDeletedSnackbar(fragment: RoutinesFragment, task: RTask) {
            // Marks the task through updateTask before showing the snackbar, so the list changes
            // at once and undo must reverse it.
            val vm = fragment.viewModel
            val taskId = task.taskId
            vm.updateTask(task, true)

            val root = fragment.binding.e
            val message = fragment.getString(R.string.routine_deleted)
            val anchor = fragment.binding.fabAdd

            // Snackbar stays for 5000 ms unless dismissed or replaced.
            val snackbar = Snackbar.make(root, message, 5000)
            // Anchoring to the add button places the snackbar above it instead of covering it.
            snackbar.setAnchorView(anchor)
            snackbar.setBackgroundTint(AppUtils.resolveColor(root.context, com.google.android.material.R.attr.colorOnBackground))
            val snackbarView = snackbar.view
            snackbarView.findViewById<TextView>(R.id.snackbar_text)!!.apply {
                gravity = 3
                typeface = AppUtils.getFont(context, 2)
                setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.snackbar_text))
            }
            snackbarView.findViewById<Button>(R.id.snackbar_action)!!.apply {
                typeface = AppUtils.getFont(context, 2)
                setTextColor(AppUtils.resolveColor(context, com.google.android.material.R.attr.colorSurfaceInverse))
            }
            // The undo action keeps a reference to the deleted task so the click handler can act
            // on it.
            snackbar.setAction(fragment.getString(R.string.undo), ClickHandler(14, fragment, task))
            snackbar.show()
        }
    }

    // ========================================================================
    // Lifecycle
    // ========================================================================

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Passes only when no wrapper exists yet or the wrapper was built for this same activity.
        u3.e_2.g(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // Must run before the component lookup so the Hilt wrapper already exists.
        initComponentContext()
        // Both onAttach overloads reach this point. The flag makes the component lookup happen only once per
        // instance.
        if (!injected) {
            injected = true
            (generatedComponent() as RoutinesFragmentInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        // Same steps as the activity overload, since the platform may call either one.
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as RoutinesFragmentInjector).javaClass
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Colours the activity's navigation bar with the theme background while this fragment is
        // created.
        activity?.window?.navigationBarColor = AppUtils.resolveColor(requireContext(), android.R.attr.colorBackground)

        // Passing the fragment as owner removes the back callback when the fragment is destroyed;
        // true registers it enabled.
        activity?.onBackPressedDispatcher?.addCallback(this, true, RoutinesFragmentCallback(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val b = Y.e_2.S(inflater, R.layout.fragment_routines, group, false, null) as BaseTasksBinding
        binding = b

        // App bar padding follows window insets through this listener.
        ViewCompat.setOnApplyWindowInsetsListener(b.appBar, InsetsListener(this, 22))

        return binding.e
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Views inflated from this inflater see the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onResume() {
        // Reports the screen on every resume, not only the first.
        super.onResume()
        (activity as? MainActivity)?.setCurrentScreen(-1, "RoutinesFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.W(viewLifecycleOwner)
        // The fragment can outlive its view, so each new view starts unelevated and out of search
        // mode.
        elevated = false
        hasScrolled = false
        searchActive = false

        val fabSetup = viewModel.settings.weekStart()
        val loadMoreRunnable = viewModel.settings.timeFormat()

        // ── Source list ──
        val sourceLM = binding.recyclerSources.layoutManager as LinearLayoutManager
        val pageLoader = ItemSmoothScroller(requireContext())
        // The selection callback needs the adapter, which is made after the callback, so both
        // share this holder filled on the next line.
        val adapterRef = Ref.ObjectRef<SourceListAdapter>()
        val sourceAdapter = SourceListAdapter(
            null,
            ListSelectionCallback(this, pageLoader, sourceLM, adapterRef, 1)
        )
        adapterRef.element = sourceAdapter
        // The value must be a non-null number, or the cast throws.
        sourceAdapter.selectedId = (viewModel.selectedSourceId.value as Number).toLong()

        binding.recyclerSources.adapter = adapterRef.element
        binding.recyclerSources.itemAnimator = ItemTouchCallback()
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch { RoutinesPageLoader(this@RoutinesFragment, adapterRef as Ref.ObjectRef<Any?>) }

        // ── Tasks list ──
        val ad = TaskAdapter(fabSetup, loadMoreRunnable, RoutinesActionListener(fabSetup, loadMoreRunnable, this))
        val foldingCellAdapter = AdsConsentStore()
        // The header adapter comes before the task adapter, so its items count toward the
        // first-visible position used by updateElevation.
        val concatAdapter = ConcatAdapter(foldingCellAdapter, ad)

        val mainLayoutManager = binding.recyclerTasks
        mainLayoutManager.adapter = concatAdapter
        mainLayoutManager.itemAnimator = ItemTouchCallback()
        layoutManager = mainLayoutManager.layoutManager as LinearLayoutManager

        val swipeCallback = SwipeCallback(
            requireContext(),
            RoutinesFragmentCallback(this, 3)
        )
        // Attaches swipe gestures to the task list; the callback decides what a swipe does.
        androidx.recyclerview.widget.ItemTouchHelper(swipeCallback).attachToRecyclerView(mainLayoutManager)

        // ── Load state frame ──
        val frameLoadState = binding.frameLoadState
        // Reads the theme's action bar size; 0 is used if the attribute is missing.
        val tv = requireContext().theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        )
        val abSize = tv.getDimension(0, 0f).toInt()
        // Styled attributes must be recycled after reading.
        tv.recycle()
        // Bottom margin is 64 dp plus the action bar size, e.g. 64 dp plus 56 dp gives 120 dp.
        LayoutUtils.setBottomMargin(
            frameLoadState,
            AppUtils.dpToPx(requireContext(), 64) + abSize
        )

        // Retry asks the task adapter to reload after a failed load.
        binding.txtRetry.setOnClickListener { ad.retry() }

        // Both coroutines stop when the view is destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch { RoutinesStateStarter(foldingCellAdapter, this@RoutinesFragment, ad) }
        viewLifecycleOwner.lifecycleScope.launch { RoutinesLoader(this@RoutinesFragment, ad) }

        val b = binding

        // ── Interactions ──
        b.fabAdd.setOnClickListener(AddTaskClickListener(this, fabSetup, loadMoreRunnable, 0))
        b.imgMore.setOnClickListener(ClickHandler(15, this, b))
        b.toolbar.setNavigationOnClickListener(RoutinesClickListener(this, 2))

        // ── Search input ──
        b.edtSearch.apply {
            imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_SEARCH
            setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            setOnEditorActionListener(EditorActionListener(2, this@RoutinesFragment, b.edtSearch))
            addTextChangedListener(FieldWatcher(3, b, this@RoutinesFragment))
        }

        // Debouncing holds each query until 500 ms pass without typing, so typing three letters
        // quickly yields one emission.
        val debounced = LayoutUtils.textChanges(b.edtSearch).debounce(500L)
        val queryCollector = RoutinesQueryCollector(this, null)
        @Suppress("UNCHECKED_CAST")
        debounced.onEach(queryCollector as suspend (CharSequence?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)

        // ── Search button ──
        b.imgSearch.setOnClickListener(RoutinesClickListener(this, 0))

        // The back image uses the same listener type as the search button but with another mode.
        b.imgBack.setOnClickListener(RoutinesClickListener(this, 1))

        // ── Scroll listener ──
        b.recyclerTasks.addOnScrollListener(ScrollListener(this, 2))
    }

    // ========================================================================
    // Hilt component setup
    // ========================================================================

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun initComponentContext() {
        // Calls super.getContext because this class's getContext calls back into this method.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = AppUtils.isGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Before attach, or after detach unless disableGetContextFix is set, no context is
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    // ========================================================================
    // Search
    // ========================================================================

    fun clearSearch() {
        // Clearing the text also fires the text watchers; the next line sets the query at once
        // instead of waiting for the debounce.
        binding.edtSearch.setText(null)
        applySearchQuery(null)
    }

    fun setSearchActive(active: Boolean) {
        val b = binding
        // Repeated calls with the same state do nothing, so the keyboard and text are not touched
        // again.
        if (searchActive == active) return
        searchActive = active

        b.txtTitle.visibility = if (searchActive) View.GONE else View.VISIBLE
        b.imgSearch.visibility = if (searchActive) View.GONE else View.VISIBLE
        b.imgMore.visibility = if (searchActive) View.GONE else View.VISIBLE
        b.edtSearch.visibility = if (searchActive) View.VISIBLE else View.GONE

        // Leaving search hides the keyboard and clears both the field and the query, so the full
        // list returns.
        if (!searchActive) {
            b.edtSearch.apply {
                clearFocus()
                LayoutUtils.hideKeyboard(this)
            }
            clearSearch()
        } else {
            b.edtSearch.apply {
                requestFocus()
                LayoutUtils.showKeyboard(this)
            }
        }
    }

    /**
     * Sets the view model's query from raw text, escaping it for a LIKE match.
     */
    fun applySearchQuery(query: CharSequence?) {
        // Escape LIKE wildcards, using '!' as the escape character
        val term = (query?.let { LayoutUtils.cleanQuery(it) })?.let { raw ->
            buildString {
                // Escaping '!' first keeps its own meaning apart; a cleaned text 5%_! becomes
                // 5!%!_!!.
                for (i in 0 until raw.length) {
                    when (val c = raw[i]) {
                        '!' -> append("!!")
                        '%' -> append("!%")
                        '_' -> append("!_")
                        else -> append(c)
                    }
                }
            }
        }

        // Skips the update when the escaped term is unchanged, so repeated identical text sends
        // nothing.
        if (viewModel.searchQuery.value != term) {
            // Only a change from no query to a query is logged, so one search session logs once
            // until the query is cleared again.
            val freshSearch = viewModel.searchQuery.value == null
            viewModel.searchQuery.value = term
            if (freshSearch) {
                (activity as? MainActivity)?.firebaseAnalytics?.let {
                    DateFormatUtils.logEvent("data_entity", "r_task", it, "items_search")
                }
            }
        }
    }

    // ========================================================================
    // Scroll / Elevation
    // ========================================================================

    fun updateElevation(): BaseTasksBinding {
        // Returns the binding so callers can chain on it.
        return binding.also { b ->
            val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
            // With no layout manager the position counts as 0, so only hasScrolled can raise the
            // bar.
            val elevate = hasScrolled || firstVisible > 0
            if (elevated != elevate) {
                val overlay = AppUtils.elevationOverlay(requireContext())
                val backgroundColor = com.google.android.material.color.MaterialColors.getColor(requireContext(), android.R.attr.colorBackground, 0)
                var dimension = resources.getDimension(R.dimen.app_bar_elevation)
                // Raising animates from 0 to the app bar elevation dimension; lowering runs from
                // that dimension back to 0.
                val from = if (elevate) 0.0f else dimension
                if (!elevate) {
                    dimension = 0.0f
                }
                // Cancels any running animation so two animators never write the elevation at
                // once.
                elevationAnimator?.cancel()
                elevationAnimator = ValueAnimator.ofFloat(from, dimension).apply {
                    duration = 150L
                    interpolator = LinearInterpolator()
                    addUpdateListener(
                        ElevationAnimatorUpdateListener(
                            this@RoutinesFragment,
                            overlay,
                            backgroundColor,
                            0
                        )
                    )
                }
                elevationAnimator?.start()
                // Set as soon as the animation starts, so later scroll events during the 150 ms do
                // not restart it.
                elevated = elevate
            }
        }
    }

    // The names RoutinesFragmentCallback uses. Back leaves search first; a drag
    // lifts the app bar like a scroll.
    val selectionMode: Boolean
        get() = searchActive

    /**
     * Entering or leaving selection mode is the same as turning search on or off.
     */
    fun updateSelectionMode(active: Boolean) = setSearchActive(active)

    /**
     * Changing this value does not animate by itself; applyToggleState must follow.
     */
    var toggleState: Boolean
        get() = hasScrolled
        set(value) {
            hasScrolled = value
        }

    /**
     * Re-evaluates the elevation after toggleState changes.
     */
    fun applyToggleState() {
        updateElevation()
    }

    /** The routines export (RoutinesExportTask). */
    val csvExport = app.daily_tasks.actions.CsvExport(this, "r_task")

    /** View models come from the Hilt components (HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
