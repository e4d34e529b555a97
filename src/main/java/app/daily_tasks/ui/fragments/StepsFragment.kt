/*
 * Shows a task's steps in a RecyclerView whose adapter depends on the navigation argument type: 1
 * uses ItemAdapter, 3 uses OptionAdapter, and any other value uses NoteAdapter. Each list sits
 * behind an AdsConsentStore header in a ConcatAdapter, gets swipe handling through
 * ItemTouchHelper, and is filled by coroutines that start with the view lifecycle and read the
 * parent fragment's AlarmViewModel. applySearchQuery escapes LIKE wildcards and writes the result
 * to the shared view model's searchQuery. updateAppBarElevation animates the app bar only when the
 * wanted elevation changes, and the companion's undo helpers mark a row deleted before showing a
 * snackbar. Hilt injection is done by hand: ensureInjected builds the wrapped context that
 * getContext returns, and generatedComponent creates its manager once under componentLock.
 */
package app.daily_tasks.ui.fragments

import app.daily_tasks.R
import app.anim.ItemAdapter
import app.anim.NoteAdapter
import app.anim.OptionAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.daily_tasks.MainActivity
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import D1.RStep
import D1.SStep
import D1.Step
import app.daily_tasks.databinding.ActivityListBaseBinding
import extensions.ViewExtensions
import app.common.DispatchingFunction2
import insets.InsetsListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.daily_tasks.copy.ActionClickListener
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.copy.EditorActionListener
import app.daily_tasks.copy.ResultHolder
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.adapters.AdsConsentStore
import app.ui.adapters.ScrollListener
import runnables.FragmentRunnable
import app.daily_tasks.actions.ElevationAnimatorUpdateListener
import app.daily_tasks.actions.PlaceholderMarker
import app.daily_tasks.actions.StepsClickListener
import app.daily_tasks.actions.collectSteps
import app.daily_tasks.actions.StepsFragmentArgs
import app.daily_tasks.actions.StepsFragmentCallback
import app.daily_tasks.actions.StepsFragmentCollector
import app.daily_tasks.actions.StepsResultForwarder
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.actions.loadSteps
import app.daily_tasks.actions.StepsLoader
import app.daily_tasks.actions.StepsProgressCollector
import app.daily_tasks.actions.StepsQueryCollector
import app.daily_tasks.actions.StepsStateStarter
import app.util.AdUtils
import app.ui.touch.SwipeActionCallback
import swipe.SwipeItemAnimator
import utils.AppUtils
import app.sync.AlarmViewModel
import app.dialogs.FieldWatcher

/**
 * Fragment for displaying a list of [Step]s.
 */
class StepsFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Assigned in onCreateView and read by almost every other method, so those must not run
     * earlier; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityListBaseBinding

    /**
     * True if search mode is enabled, false otherwise.
     */
    @JvmField
    var searchMode: Boolean = false

    /**
     * The [StepsFragmentArgs].
     */
    val searchViewModel: StepsFragmentArgs by navArgs()

    /**
     * The list's [LinearLayoutManager].
     */
    var layoutManager: LinearLayoutManager? = null

    /**
     * Whether the app bar elevation is enabled.
     */
    var appBarElevated: Boolean = false

    /**
     * Whether the list has been scrolled.
     */
    var listScrolled: Boolean = false

    /**
     * The [ValueAnimator] for changing the app bar elevation.
     */
    var elevationAnimator: ValueAnimator? = null

    /**
     * Scoped to the parent fragment, so this fragment shares one AlarmViewModel with the parent;
     * requireNotNull throws IllegalArgumentException if there is no parent when the view model is
     * first read. The factory comes from the overridden defaultViewModelProviderFactory, which
     * goes through Hilt's fragment factory.
     */
    val stepsViewModel by viewModels<AlarmViewModel>({
        requireNotNull(
            parentFragment
        )
    }, factoryProducer = { defaultViewModelProviderFactory })

    val deferredValue by lazy(DispatchingFunction2(this, 14))

    /**
     * hiltInjected lets the component fetch below run once, even though both onAttach overloads
     * contain the same block; the cast throws ClassCastException if the component does not
     * implement PlaceholderMarker.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs first so componentContext exists before the component is requested.
        ensureInjected()
        if (!hiltInjected) {
            hiltInjected = true
            (generatedComponent() as PlaceholderMarker).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paints the navigation bar with the theme's colorBackground; the null-safe chain skips
        // this when there is no activity or window.
        activity?.window?.navigationBarColor =
            AppUtils.getColorFromAttr(requireContext(), android.R.attr.colorBackground)

        // Registered with this fragment as lifecycle owner, so the dispatcher enables the callback
        // only while the fragment is started and drops it on destroy.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            onBackPressed = StepsFragmentCallback(this, 0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_steps, container, false, null)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.appBar,
            InsetsListener(this, 26)
        )

        return binding.root
    }

    override fun onGetLayoutInflater(
        savedInstanceState: Bundle?
    ): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater over Hilt's fragment context wrapper, so views inflated through it
        // get the fragment's component; onCreateView receives this inflater.
        return localInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(localInflater, this)
        )
    }

    override fun onResume() {
        // The safe cast yields null for any host other than MainActivity, so nothing is logged
        // there.
        super.onResume()

        (activity as? MainActivity)?.logScreenView(-1, "StepsFragment")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Uses the view's lifecycle rather than the fragment's, so bindings stop updating when the
        // view is destroyed while the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner

        // A fragment can rebuild its view while keeping its fields, so these flags are reset;
        // otherwise updateAppBarElevation would compare against a stale appBarElevated.
        appBarElevated = false
        listScrolled = false

        // Starting from false lets the first setSearchMode(true) pass its change check. post
        // queues the runnable on the view's message queue, so it runs after this method returns.
        searchMode = false
        binding.edtSearch.post(FragmentRunnable(this, 5))


        // Read once when the view is created and shared by the FAB listener and every adapter's
        // position helper.
        val category = stepsViewModel.categoryState.getCategory()

        // When the navigation argument has no title, the steps string is used; exportSteps uses
        // the same fallback for the file name.
        binding.txtTitle.text = searchViewModel.title ?: getString(R.string.steps)

        binding.fabAdd.setOnClickListener(ActionClickListener(category, 1, this))
        binding.imgMore.setOnClickListener(ClickHandler(20, this, binding))
        binding.toolbar.setNavigationOnClickListener(StepsClickListener(this, 0))

        binding.edtSearch.apply {
            imeOptions = 33554435
            setRawInputType(16385)

            setOnEditorActionListener(EditorActionListener(4, this@StepsFragment, this))
            addTextChangedListener(FieldWatcher(5, binding, this@StepsFragment))

            // A value goes on only after 500 ms without further typing: typing "a", "ab" quickly
            // and then pausing emits only "ab". Collection lives in the view's lifecycleScope, so
            // it is cancelled when the view is destroyed.
            ViewExtensions.textChanges(this).debounce(500L)
                .onEach(StepsQueryCollector(this@StepsFragment, null) as suspend (CharSequence?) -> Unit)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.imgSearch.setOnClickListener(StepsClickListener(this, 1))
        binding.imgAction.setOnClickListener(StepsClickListener(this, 2))

        binding.recyclerView.addOnScrollListener(ScrollListener(this, 4))

        // launchWhenStarted suspends these blocks while the view lifecycle is below STARTED and
        // cancels them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { loadSteps(this@StepsFragment) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { StepsFragmentCollector(this@StepsFragment) }

        // Branch order matters: type 1 is checked first, then "not 3" catches every other value
        // (0, 2, 5 …), so the else branch runs only for 3.
        val type = searchViewModel.type
        when {
            type == 1 -> {
                val adapter = ItemAdapter(
                    category,
                    StepsFragmentPosition(this, category)
                )

                // The header comes before the list adapter, so RecyclerView positions include the
                // header's rows, while each adapter's own positions do not.
                val header = AdsConsentStore()
                val concatenated = ConcatAdapter(
                    ConcatAdapter.Config.DEFAULT,
                    header, adapter
                )

                with(binding.recyclerView) {
                    this.adapter = concatenated
                    itemAnimator = SwipeItemAnimator()

                    // Reuses the manager the RecyclerView already has; the cast throws
                    // ClassCastException if it is not a LinearLayoutManager. updateAppBarElevation
                    // reads this field.
                    this@StepsFragment.layoutManager = this.layoutManager as LinearLayoutManager

                    // Each branch passes a different StepsFragmentCallback kind (4 here, 2 and 3
                    // below) and a different third argument; the NoteAdapter branch omits it.
                    ItemTouchHelper(
                        SwipeActionCallback(
                            requireContext(),
                            StepsFragmentCallback(this@StepsFragment, 4),
                            2
                        )
                    ).attachToRecyclerView(this)
                }

                // The kind passed to ClickAction differs per branch: 16 here, 14 and 15 in the
                // others.
                binding.btnListAction.setOnClickListener(ClickAction(adapter, 16))

                viewLifecycleOwner.lifecycleScope.launchWhenStarted { StepsStateStarter(header, this@StepsFragment, adapter) }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted(StepsLoader(this, adapter))
            }


            // Reached for any type other than 1 and 3.
            type != 3 -> {
                val adapter = NoteAdapter(
                    category,
                    StepsFragmentPosition(this, category)
                )

                val header = AdsConsentStore()
                val concatenated = ConcatAdapter(
                    ConcatAdapter.Config.DEFAULT,
                    header, adapter
                )

                with(binding.recyclerView) {
                    this.adapter = concatenated
                    itemAnimator = SwipeItemAnimator()

                    this@StepsFragment.layoutManager = this.layoutManager as LinearLayoutManager

                    ItemTouchHelper(
                        SwipeActionCallback(
                            requireContext(),
                            StepsFragmentCallback(this@StepsFragment, 2)
                        )
                    ).attachToRecyclerView(this)
                }

                binding.btnListAction.setOnClickListener(ClickAction(adapter, 14))

                viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectSteps(this@StepsFragment, adapter, header) }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { StepsProgressCollector(this@StepsFragment, adapter) }
            }


            else -> {
                // Unlike the other two adapters, OptionAdapter gets no category directly, only the
                // position helper that holds it.
                val adapter = OptionAdapter(
                    StepsFragmentPosition(this, category)
                )

                val header = AdsConsentStore()
                val concatenated = ConcatAdapter(
                    ConcatAdapter.Config.DEFAULT,
                    header, adapter
                )

                with(binding.recyclerView) {
                    this.adapter = concatenated
                    itemAnimator = SwipeItemAnimator()

                    this@StepsFragment.layoutManager = this.layoutManager as LinearLayoutManager

                    ItemTouchHelper(
                        SwipeActionCallback(
                            requireContext(),
                            StepsFragmentCallback(this@StepsFragment, 3),
                            1
                        )
                    ).attachToRecyclerView(this)
                }

                binding.btnListAction.setOnClickListener(ClickAction(adapter, 15))

                viewLifecycleOwner.lifecycleScope.launchWhenStarted { StepsStateStarter(header, this@StepsFragment, adapter) }
                // collectLatest cancels forwarding of a page when a newer one arrives, so only the
                // latest value reaches the adapter; page kind 3 matches this branch's type.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted { stepsViewModel.stepPages(3, searchViewModel.taskId).collectLatest { StepsResultForwarder(adapter, it) } }
            }
        }
    }

    /**
     * Clears the search field and the applied query.
     */
    fun clearSearch() {
        // Clears the field, then applies null directly, so the view model's query drops at once
        // instead of waiting for the debounced text flow.
        val b = binding
        b.edtSearch.setText(null)
        applySearchQuery(null)
    }

    /**
     * Applies the given [query] and notifies the [stepsViewModel].
     * The LIKE wildcards in the query are escaped with '!'.
     */
    fun applySearchQuery(query: CharSequence?) {
        // A null query, or null from toQueryOrNull, leaves formattedQuery null. Otherwise each
        // wildcard and the escape mark itself are prefixed with '!': "50%_a!" becomes "50!%!_a!!".
        val formattedQuery = query?.let { ViewExtensions.toQueryOrNull(it) }?.let { unformattedQuery ->
            buildString {
                unformattedQuery.forEach { char ->
                    when (char) {
                        '%' -> append("!%")
                        '!' -> append("!!")
                        '_' -> append("!_")
                        else -> append(char)
                    }
                }
            }
        }

        // Writes only when the escaped value differs, so applying the same text twice changes
        // nothing. The old value is tested for null before the assignment below; swapping the two
        // steps would test the new value instead.
        if (stepsViewModel.searchQuery.value != formattedQuery) {
            (stepsViewModel.searchQuery.value == null)
                .also { emptyQuery ->
                    stepsViewModel.searchQuery.value = formattedQuery

                    // True only when the search goes from no query to a query. Typing "a" then
                    // "ab" logs once, and clearing back to null lets the next query log again.
                    if (emptyQuery) {
                        ((activity as? MainActivity)?.firebaseAnalytics)?.logEvent(
                            "items_search",
                            Bundle().apply {
                                // Uses the same type split as onViewCreated: 1 and 3 have their
                                // own labels, and every other type falls to the last one.
                                putString(
                                    "data_entity",
                                    when (searchViewModel.type) {
                                        1 -> "step"
                                        3 -> "s_step"
                                        else -> "r_step"
                                    }
                                )
                            }
                        )
                    }
                }
        }
    }

    /**
     * Component Management
     */

    val componentLock = Any()
    /**
     * Shared guard for both onAttach overloads.
     */
    var hiltInjected = false

    /**
     * Created by ensureInjected and returned by getContext in place of the fragment's base
     * context.
     */
    var componentContext: ContextWrapper? = null
    var componentInjected = false

    /**
     * Volatile so the double-checked locking in generatedComponent publishes the assigned manager
     * to other threads.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    override fun getContext(): Context? {
        // Returns null only when there is no base context and componentInjected is false; in every
        // other case getContext returns the wrapper built by ensureInjected.
        if (super.getContext() == null && !componentInjected) {
            return null
        }
        ensureInjected()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val c = componentContext
        // The first attach passes because no wrapper exists yet. A later attach to a different
        // activity throws IllegalStateException with the message shown.
        check(c == null || FragmentComponentManager.findActivity(c) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        ensureInjected()
        if (!hiltInjected) {
            hiltInjected = true
            (generatedComponent() as PlaceholderMarker).javaClass
        }
    }

    fun ensureInjected() {
        if (componentContext == null) {
            // Uses super.getContext, because the overridden getContext calls this method and would
            // recurse. Both fields are set together, so later calls do nothing.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            componentInjected = AppUtils.isContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked test skips the lock once a manager exists, and the
        // second test inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Never null here, because the block above assigns it before this line.
        return componentManager!!.generatedComponent()
    }

    fun updateAppBarElevation(): ActivityListBaseBinding {
        val b = binding

        // Before onViewCreated sets layoutManager, the null falls back to 0, so only listScrolled
        // decides.
        val elevated = listScrolled || (layoutManager?.L0() ?: 0) > 0

        // Repeated calls with an unchanged state, such as on every scroll event, skip the
        // animation.
        if (appBarElevated != elevated) {
            val day = AppUtils.elevationOverlay(requireContext())
            val windowBackgroundColor =
                AdUtils.resolveOrDefault(requireContext(), android.R.attr.colorBackground, 0)

            val elevation: Float = resources.getDimension(R.dimen.app_bar_elevation)
            // With an app_bar_elevation of 8 px, raising animates 0 → 8 and lowering animates 8 →
            // 0.
            val start: Float = if (elevated) 0.0f else elevation
            val end: Float = if (elevated) elevation else 0.0f

            // Cancels a running animation so two animators do not drive the app bar at once; the
            // new one starts from the full start value, not from where the old one stopped.
            elevationAnimator?.cancel()
            elevationAnimator = ValueAnimator.ofFloat(start, end).apply {
                // Lasts 150 ms at a linear rate.
                duration = 150

                interpolator = LinearInterpolator()
                addUpdateListener(
                    ElevationAnimatorUpdateListener(
                        this@StepsFragment,
                        day,
                        windowBackgroundColor,
                        1
                    )
                )
            }

            elevationAnimator?.start()
            // Set when the animation starts, so calls made during it compare against the target
            // state.
            appBarElevated = elevated
        }

        return b
    }

    fun setSearchMode(enabled: Boolean) {
        val b = binding
        // Does nothing when the mode is unchanged, so focus, keyboard and clearSearch are not
        // repeated.
        if (searchMode != enabled) {
            searchMode = enabled

            // 8 is View.GONE and 0 is View.VISIBLE: the title, search icon and more icon hide
            // while the search field shows, and the reverse on leaving.
            with(b.txtTitle) { visibility = if (searchMode) 8 else 0 }
            with(b.imgSearch) { visibility = if (searchMode) 8 else 0 }
            with(b.imgMore) { visibility = if (searchMode) 8 else 0 }

            with(b.edtSearch) {
                visibility = if (searchMode) 0 else 8

                if (searchMode) {
                    // Focus comes before showing the keyboard, because the keyboard attaches to
                    // the focused view.
                    requestFocus()
                    ViewExtensions.showKeyboard(this)
                } else {
                    clearFocus()
                    ViewExtensions.hideKeyboard(this)
                    // Leaving search mode also drops the query, so the list is no longer filtered.
                    clearSearch()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun showUndoForStep(fragment: StepsFragment, step: RStep) {
            // Marks the step deleted in the view model before the snackbar appears. The snackbar
            // shows for 5000 ms, ResultHolder kind 7 gets its dismiss events, and ClickHandler
            // kind 22 handles Undo.
            fragment.stepsViewModel.setRStepDeleted(step.taskId, step.id, true)

            Snackbar.make(
                fragment.binding.root,
                fragment.getString(R.string.step_deleted),
                5000
            )
                .apply {
                    // Anchored to the FAB so the snackbar sits above it instead of covering it.
                    setAnchorView(fragment.binding.fabAdd)
                    setBackgroundTint(AppUtils.getColorFromAttr(fragment.binding.root.context, com.google.android.material.R.attr.colorOnBackground))

                    // The non-null assertions throw if the snackbar view has no child with these
                    // ids.
                    view.findViewById<TextView>(R.id.snackbar_text)!!.apply {
                        gravity = 3
                        setTypeface(
                            AppUtils.getTypeface(context, 2)
                        )
                        setTextColor(
                            ContextCompat.getColor(context, R.color.snackbar_text)
                        )
                    }

                    view.findViewById<Button>(R.id.snackbar_action)!!.apply {
                        setTypeface(
                            AppUtils.getTypeface(context, 2)
                        )
                        setTextColor(
                            AppUtils.getColorFromAttr(context, com.google.android.material.R.attr.colorPrimary)
                        )
                    }
                }.addCallback(ResultHolder(fragment, step, 7))
                .setAction(fragment.getString(R.string.undo), ClickHandler(22, fragment, step))
                .show()
        }

        /**
         * Same flow for an SStep: it is marked deleted by taskId and id, with callback kind 8 and
         * undo handler 23.
         */
        @JvmStatic
        fun showUndoForSection(fragment: StepsFragment, section: SStep) {
            fragment.stepsViewModel.setSStepDeleted(section.taskId, section.id, true)

            Snackbar.make(
                fragment.binding.root,
                fragment.getString(R.string.step_deleted),
                5000
            )
                .apply {
                    setAnchorView(fragment.binding.fabAdd)
                    setBackgroundTint(AppUtils.getColorFromAttr(fragment.binding.root.context, com.google.android.material.R.attr.colorOnBackground))

                    view.findViewById<TextView>(R.id.snackbar_text)!!.apply {
                        gravity = 3
                        setTypeface(
                            AppUtils.getTypeface(context, 2)
                        )
                        setTextColor(
                            ContextCompat.getColor(context, R.color.snackbar_text)
                        )
                    }

                    view.findViewById<Button>(R.id.snackbar_action)!!.apply {
                        setTypeface(
                            AppUtils.getTypeface(context, 2)
                        )
                        setTextColor(
                            AppUtils.getColorFromAttr(context, com.google.android.material.R.attr.colorPrimary)
                        )
                    }
                }.addCallback(ResultHolder(fragment, section, 8))
                .setAction(fragment.getString(R.string.undo), ClickHandler(23, fragment, section))
                .show()
        }

        /**
         * Same flow for a Step: the whole item goes to setStepDeleted, with callback kind 9 and
         * undo handler 21.
         */
        @JvmStatic
        fun showUndoForItem(fragment: StepsFragment, item: Step) {
            fragment.stepsViewModel.setStepDeleted(item, true)

            Snackbar.make(
                fragment.binding.root,
                fragment.getString(R.string.step_deleted),
                5000
            )
                .apply {
                    setAnchorView(fragment.binding.fabAdd)
                    setBackgroundTint(AppUtils.getColorFromAttr(fragment.binding.root.context, com.google.android.material.R.attr.colorOnBackground))

                    view.findViewById<TextView>(R.id.snackbar_text)!!.apply {
                        gravity = 3
                        setTypeface(
                            AppUtils.getTypeface(context, 2)
                        )
                        setTextColor(
                            ContextCompat.getColor(context, R.color.snackbar_text)
                        )
                    }

                    view.findViewById<Button>(R.id.snackbar_action)!!.apply {
                        setTypeface(
                            AppUtils.getTypeface(context, 2)
                        )
                        setTextColor(
                            AppUtils.getColorFromAttr(context, com.google.android.material.R.attr.colorPrimary)
                        )
                    }
                }.addCallback(ResultHolder(fragment, item, 9))
                .setAction(fragment.getString(R.string.undo), ClickHandler(21, fragment, item))
                .show()
        }

        // The step events of the view model (FlowDispatcher kind 10) offer the undo of a step
        // of each type deleted elsewhere: a routine's step, a space task's, a task's.
        fun deleteStep(fragment: StepsFragment, step: RStep) = showUndoForStep(fragment, step)

        /**
         * Same forwarding for an SStep, to showUndoForSection.
         */
        fun deleteTask(fragment: StepsFragment, task: SStep) = showUndoForSection(fragment, task)

        /**
         * Same forwarding for a Step, to showUndoForItem.
         */
        fun removeTask(fragment: StepsFragment, task: Step) = showUndoForItem(fragment, task)
    }

    // The names the steps screen's helpers call it by.

    /** View models come from the Hilt components (HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Search mode, under the back handler's name. */
    val selectionMode: Boolean get() = searchMode

    /**
     * Goes through setSearchMode, so passing the current mode does nothing.
     */
    fun updateSelectionMode(enabled: Boolean) = setSearchMode(enabled)

    /** True while a row is dragged: the app bar stays raised. */
    var toggleState: Boolean
        get() = listScrolled
        set(value) {
            // Only stores the flag; the app bar changes when applyToggleState runs afterwards.
            listScrolled = value
        }

    fun applyToggleState() {
        // Recomputes the elevation from listScrolled and the list position.
        updateAppBarElevation()
    }

    /** The arguments, under the names the helpers read them by. */
    val viewModel: StepsFragmentArgs get() = searchViewModel

    /**
     * Returns the same navArgs instance as viewModel.
     */
    fun getArgs(): StepsFragmentArgs = searchViewModel

    /**
     * Instance wrappers that pass this fragment to the companion helpers.
     */
    fun showUndoForStep(step: RStep) = showUndoForStep(this, step)

    fun showUndoForSection(section: SStep) = showUndoForSection(this, section)

    fun showUndoForItem(item: Step) = showUndoForItem(this, item)

    /**
     * Built during construction with this fragment and the "steps" label.
     */
    val csvExport = app.daily_tasks.actions.CsvExport(this, "steps")

    /** Exports the task's steps of the last week (range 1), month (2) or year (3) to a CSV file the user picks. */
    fun exportSteps(range: Int) {
        // Runs in the fragment's lifecycleScope, not the view's, so the export survives a view
        // rebuild and is cancelled only when the fragment is destroyed.
        lifecycleScope.launch {
            // The file name is the title plus ".csv"; with no title it is the steps string plus
            // ".csv".
            csvExport.export(stepsViewModel.stepsCsv(searchViewModel.taskType, searchViewModel.taskId, range),
                (searchViewModel.title ?: getString(R.string.steps)) + ".csv")
        }
    }
}
