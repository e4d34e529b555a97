package app.daily_tasks.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.DetailAdapter
import D1.STask
import androidx.lifecycle.viewModelScope
import app.daily_tasks.R
import app.daily_tasks.actions.SpaceFragmentAction
import app.daily_tasks.actions.observeEvents
import app.daily_tasks.actions.ListSelectionCallback
import app.daily_tasks.actions.SpaceFragmentClickListener
import app.daily_tasks.actions.StateCollector
import app.daily_tasks.actions.SpaceStateLauncher
import app.daily_tasks.actions.SpaceDataLoader
import app.daily_tasks.actions.SpaceFilterContinuation
import app.daily_tasks.actions.llRetry
import app.ui.adapters.AdsConsentStore
import app.daily_tasks.scroll.ItemSmoothScroller
import app.anim.SourceListAdapter
import analytics.DateFormatUtils
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewutil.LayoutUtils
import androidx.activity.addCallback
import app.daily_tasks.copy.ClickHandler
import app.dialogs.FieldWatcher
import app.ui.touch.SwipeActionCallback2
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import app.daily_tasks.MainActivity
import app.daily_tasks.actions.AddTaskClickListener
import app.daily_tasks.databinding.ActivityMainBinding
import app.sync.AlarmViewModel
import app.ui.adapters.ItemTouchCallback
import kotlinx.coroutines.flow.collectLatest
import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager
import routines.RoutinesActionListener
import routines.RoutinesFragmentInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The space screen: the space tasks with their steps' progress (DetailAdapter), in the routines
 * screen's Hilt set-up; its add button opens the new-task sheet for a space task (AddTaskClickListener kind 1);
 * a row swiped left is deleted with undo, one swiped right opens its steps, rows drag to a new place. Also
 * search, the category chips, the menu (sort by priority or creation, hide completed), the loading/empty panel,
 * and a space task the task sheet moved to a date leaves the list (observeEvents).
 */
class SpaceFragment : Fragment(), GeneratedComponentManager<Any> {

    var componentContext: ContextWrapper? = null
    var disableGetContextFix = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    var injected = false
    lateinit var binding: ActivityMainBinding
    // The activity's, as the task sheet's: the sheet hands a space task moved to a date to this screen (FlowDispatcher kind 9).
    val viewModelLazy = viewModels<AlarmViewModel>({ requireActivity() })

    val viewModel: AlarmViewModel
        get() = viewModelLazy.value

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        u3.e_2.g(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as RoutinesFragmentInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as RoutinesFragmentInjector).javaClass
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Y.e_2.S(inflater, R.layout.fragment_space, group, false, null) as ActivityMainBinding
        return binding.e
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setCurrentScreen(-1, "SpaceFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.W(viewLifecycleOwner)
        val weekStart = viewModel.settings.weekStart()
        val timeFormat = viewModel.settings.timeFormat()

        val adapter = DetailAdapter(RoutinesActionListener(weekStart, timeFormat, this))
        val list = binding.primaryList
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(requireContext())
        // The native-ad header above the rows, and the loading panel (SpaceStateLauncher).
        val adHeader = AdsConsentStore()
        list.adapter = ConcatAdapter(adHeader, adapter)
        viewLifecycleOwner.lifecycleScope.launch { SpaceStateLauncher(adHeader, this@SpaceFragment, adapter).launch() }
        binding.llRetry.setOnClickListener { adapter.retry() }
        list.itemAnimator = ItemTouchCallback()
        viewLifecycleOwner.lifecycleScope.launch { SpaceDataLoader(this@SpaceFragment, adapter).load() }
        viewLifecycleOwner.lifecycleScope.launch { observeEvents() }

        androidx.recyclerview.widget.ItemTouchHelper(SwipeActionCallback2(requireContext(), SpaceFragmentAction(this, 1))).attachToRecyclerView(list)

        binding.addButton.setOnClickListener(AddTaskClickListener(this, weekStart, timeFormat, 1))

        // The category list (ListSelectionCallback kind 2), the menu (ClickHandler kind 19),
        // search (SpaceFragmentClickListener: 0 clears it, 1 is back, 2 opens it) with its debounced text; its clear icon
        // shows while there is text and search is open (FieldWatcher kind 4).
        val sourceLayout = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.secondaryList.layoutManager = sourceLayout
        val sourceRef = Ref.ObjectRef<SourceListAdapter>()
        sourceRef.element = SourceListAdapter(null, ListSelectionCallback(this, ItemSmoothScroller(requireContext()), sourceLayout, sourceRef, 2))
        sourceRef.element.selectedId = viewModel.selectedId.value
        binding.secondaryList.adapter = sourceRef.element
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch { viewModel.observeProgressState(2).collectLatest(StateCollector(sourceRef as Ref.ObjectRef<Any?>)) }

        searchVisible = false
        clearSearch()
        binding.searchInput.visibility = View.GONE
        binding.moreIcon.setOnClickListener(ClickHandler(19, this, binding))
        binding.searchIcon.setOnClickListener(SpaceFragmentClickListener(this, 2))
        binding.toolbarIcon.setOnClickListener(SpaceFragmentClickListener(this, 0))
        binding.toolbar.setNavigationOnClickListener(SpaceFragmentClickListener(this, 1))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { SpaceFragmentClickListener(this@SpaceFragment, 1).onClick(binding.toolbar) }
        binding.searchInput.addTextChangedListener(FieldWatcher(4, binding, this))
        LayoutUtils.textChanges(binding.searchInput).debounce(500L).onEach(SpaceFilterContinuation(this, null) as suspend (CharSequence?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Search is open (the title and menu give way to the search field). */
    @JvmField
    var searchVisible = false

    fun setSearchMode(visible: Boolean) {
        if (searchVisible == visible) return
        searchVisible = visible
        binding.titleView.visibility = if (visible) View.GONE else View.VISIBLE
        binding.moreIcon.visibility = if (visible) View.GONE else View.VISIBLE
        binding.searchIcon.visibility = if (visible) View.GONE else View.VISIBLE
        binding.searchInput.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.searchInput.requestFocus()
            LayoutUtils.showKeyboard(binding.searchInput)
        } else {
            binding.searchInput.clearFocus()
            LayoutUtils.hideKeyboard(binding.searchInput)
            clearSearch()
        }
    }

    fun clearSearch() {
        binding.searchInput.setText(null)
        setSearchQuery(null)
    }

    /** Filters the list by [query] (LIKE wildcards escaped with '!'); a search's first term is logged. */
    fun setSearchQuery(query: CharSequence?) {
        val term = query?.let { LayoutUtils.cleanQuery(it) }?.replace("!", "!!")?.replace("%", "!%")?.replace("_", "!_")
        if (viewModel.searchQuery.value == term) return
        val fresh = viewModel.searchQuery.value == null
        viewModel.searchQuery.value = term
        if (fresh) {
            (activity as? MainActivity)?.firebaseAnalytics?.let { DateFormatUtils.logEvent("data_entity", "s_task", it, "items_search") }
        }
    }

    /** Whether a row is being dragged (SpaceFragmentAction kind 1). */
    var dragging = false

    /** Deletes [task] (a swipe left); unless [quiet], a snackbar offers to bring it back (ClickHandler kind 18). */
    fun deleteTask(task: STask, quiet: Boolean) {
        viewModel.viewModelScope.launch { viewModel.setSpaceTaskDeleted(task.taskId, true) }
        if (quiet) return
        val snackbar = Snackbar.make(binding.e, getString(R.string.space_task_deleted), 5000)
        snackbar.setAnchorView(binding.addButton)
        snackbar.setAction(getString(R.string.undo), ClickHandler(18, this, task))
        snackbar.show()
    }

    /** A space task the task sheet moved to a date (DeleteAction.Delete3) leaves the list, [quiet]ly. */
    fun showItem(task: STask, quiet: Boolean) = deleteTask(task, quiet)

    override fun generatedComponent(): Any {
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
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = util.AppUtils.isGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    /** View models come from the Hilt components (HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
