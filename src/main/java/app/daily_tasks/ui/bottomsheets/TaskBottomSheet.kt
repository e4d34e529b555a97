/*
 * A bottom-sheet dialog edits one task and lists its steps, themed by a color index saved in
 * shared preferences. onAttach picks a style and wraps the context, which getContext returns and
 * onCreate passes to setStyle. onViewCreated builds the editor adapter and launches coroutines
 * that load the task, copy the view model's content into contentSource, show an overlay and build
 * the list. onResume sets up the sheet behavior once and attaches the slide callback, which
 * onPause detaches. onCancel calls saveTask only when the editor reports pending changes.
 */
package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.R
import app.anim.ChecklistAdapter
import app.anim.EditorAdapter
import app.anim.StepAdapter
import app.anim.StepAdapter2

import animation.TaskAnimator

import databinding.LayoutSheetBinding

import app.dialogs.DelayedMessageDialog

import helpers.ContentOverlay

import app.daily_tasks.copy.SheetActionDispatcher
import app.daily_tasks.copy.SheetSlideCallback
import app.daily_tasks.copy.TaskBottomSheetArgs
import app.daily_tasks.copy.TaskBottomSheetHandler
import app.daily_tasks.copy.LoadTasksCoroutine2

import app.sync.AlarmViewModel

import utils.getTrimmedTextOrNull
import utils.setLayoutHeight

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import listeners.StepListener

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TaskBottomSheet : BottomSheetDialogFragment() {
    /**
     * Stays null until the first onResume, which uses that null as its once-only setup flag.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>?=null
    /**
     * Set true once a list adapter is attached, so later setupTaskList calls only refresh the
     * editor row.
     */
    var listReady = false
    /**
     * Scoped to the host activity, so the activity and other fragments share this instance.
     */
    val taskViewModel: AlarmViewModel by viewModels({ requireActivity() })
    val sheetViewModel: TaskBottomSheetArgs by navArgs()
    /**
     * Registered in onResume and removed in onPause.
     */
    val bottomSheetCallback = SheetSlideCallback(this, 2)
    lateinit var binding: LayoutSheetBinding
    var inputController: EditorAdapter?=null
    /**
     * Latest value collected from taskViewModel.content and passed to each overlay; null until the
     * first emission.
     */
    var contentSource: Pair<*, *>?=null
    // Dialog theme style resource
    var themeResId = R.style.Theme_DailyTasks_Sheet_Purple_Edit
    /**
     * Built in onAttach and cleared in onDestroy; getContext returns it while it is set.
     */
    private var themedContext: ContextThemeWrapper?=null

    /**
     * Built on first access with requireContext, which then yields the themed wrapper.
     */
    val themeProvider: DelayedMessageDialog by lazy { DelayedMessageDialog(requireContext()) }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        // A missing key gives 2, which reaches the else branch, so purple; an unlisted index such
        // as 7 also gives purple.
        val themeIndex = prefs.getInt("app_theme_color", 2)

        // Dialog theme style resource for each app color
        themeResId = when (themeIndex) {
            1 -> R.style.Theme_DailyTasks_Sheet_Pink_Edit
            3 -> R.style.Theme_DailyTasks_Sheet_Blue_Edit
            4 -> R.style.Theme_DailyTasks_Sheet_Green_Edit
            5 -> R.style.Theme_DailyTasks_Sheet_Yellow_Edit
            6 -> R.style.Theme_DailyTasks_Sheet_Orange_Edit
            else -> R.style.Theme_DailyTasks_Sheet_Purple_Edit
        }

        // Lets getContext hand out a context that carries the chosen sheet style.
        themedContext = ContextThemeWrapper(context, themeResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after onAttach, so themeResId already holds the preference-based style
        // here.
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        binding = LayoutSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        themedContext = null
    }

    override fun onResume() {
        super.onResume()
        // Set up the behavior only once, not on every resume
        if (bottomSheetBehavior == null) {
            // Get the BottomSheetBehavior from the parent
            bottomSheetBehavior = BottomSheetBehavior.from<View>(requireView().parent as View)

            // Make the sheet as tall as the screen
            val height = requireContext().resources.displayMetrics.heightPixels
            // For example, a 2400 px display gives a 2400 px sheet and a 1200 px peek height
            // below.
            requireView().setLayoutHeight(height)

            // Set other BottomSheetBehavior properties here
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.skipCollapsed = false
            val bottomSheetPeekHeight = height / 2
            bottomSheetBehavior?.peekHeight = bottomSheetPeekHeight
            // The sheet opens at the half-height peek, and because it is hideable a drag past that
            // dismisses it.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            // Match the coverage frame to the peek height
            binding.frameCoverage.setLayoutHeight(bottomSheetPeekHeight)
        }

        // Added on every resume and removed on every pause, so the callback is registered at most
        // once at a time.
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onPause() {
        super.onPause()
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner

        // The editor adapter must exist before setupTaskList, which places it as the first section
        // of the list.
        this.inputController = EditorAdapter(
            sheetViewModel.taskType,
            SheetActionDispatcher(this, 1),
            TaskBottomSheetHandler(this, 1)
        )
        // Nothing else starts the load of the task into the editor
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { LoadTasksCoroutine2(this@TaskBottomSheet)() }

        // collect suspends for as long as the flow is active, so each collector runs in its own
        // coroutine.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            taskViewModel.content.collect { contentSource = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Uses whatever contentSource holds when this coroutine runs, which may still be null
            // if content has not emitted yet.
            showOverlay(requireView(), false)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            setupTaskList()
        }
    }

    suspend fun showOverlay(view: View, animate: Boolean): ContentOverlay {
        // A new overlay is created on each call, and the current sheet state is passed to it.
        val overlay = ContentOverlay(requireContext(), TaskBottomSheetHandler(this, 4))
        overlay.show(contentSource, view, animate, bottomSheetBehavior?.state)
        return overlay
    }

    fun setupTaskList() {
        // Refresh the editor row
        inputController?.notifyItemChanged(0)
        if (!listReady) {
            // Type 3 shows a ChecklistAdapter fed by subSteps, type 2 a StepAdapter fed by
            // completedSteps, and any other type a StepAdapter2 fed by steps.
            when (sheetViewModel.taskType) {
                3 -> {
                    lateinit var mAdapter: ChecklistAdapter
                    // lateinit lets the click lambda refer to mAdapter before it is assigned; the
                    // position indexes currentList at click time.
                    mAdapter = ChecklistAdapter(StepListener(this) { position -> taskViewModel.toggle(mAdapter.currentList[position]) })
                    lateinit var subStepParentAdapter: ConcatAdapter

                    // Layout adapters
                    subStepParentAdapter = ConcatAdapter(inputController, mAdapter)

                    binding.recyclerView.adapter = subStepParentAdapter
                    binding.recyclerView.itemAnimator = TaskAnimator()

                    // Observe list changes
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        // Each emission replaces the adapter's list through submitList.
                        taskViewModel.subSteps.collect { mAdapter.submitList(it) }
                    }

                    listReady = true
                }
                2 -> {
                    lateinit var mAdapter: StepAdapter
                    mAdapter = StepAdapter(sheetViewModel.timeFormat, StepListener(this) { position -> taskViewModel.toggle(mAdapter.currentList[position]) })
                    lateinit var stepParentAdapter: ConcatAdapter

                    // Layout adapters
                    stepParentAdapter = ConcatAdapter(inputController, mAdapter)
                    binding.recyclerView.adapter = stepParentAdapter
                    binding.recyclerView.itemAnimator = TaskAnimator()

                    // Observe list changes
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted{
                        // Same pattern as the checklist branch, fed by completedSteps instead.
                        taskViewModel.completedSteps.collect { mAdapter.submitList(it) }
                    }

                    listReady = true
                }
                else -> {
                    lateinit var mAdapter: StepAdapter2
                    mAdapter = StepAdapter2(sheetViewModel.timeFormat, StepListener(this) { position -> taskViewModel.toggle(mAdapter.currentList[position]) })
                    lateinit var stepParentAdapter: ConcatAdapter

                    // Layout adapters
                    stepParentAdapter = ConcatAdapter(inputController, mAdapter)
                    binding.recyclerView.adapter = stepParentAdapter
                    binding.recyclerView.itemAnimator = TaskAnimator()

                    // Observe list changes
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted{
                        // Same pattern again, fed by steps.
                        taskViewModel.steps.collect { mAdapter.submitList(it) }
                    }

                    listReady = true
                }
            }
        }
    }

    fun saveTask() {
        // Type 3 saves a task entity, type 1 a reminder with a sync flag, and any other type a
        // note entity.
        when (sheetViewModel.taskType) {
            3 -> {
                // If the editor has no task or the conversion gives null, nothing is saved.
                inputController?.task?.toTaskEntity()?.let {
                    taskViewModel.save(
                        it.apply {
                            // The editor's current input text overwrites the converted object's
                            // title and details before saving.
                            this.title = inputController?.binding?.titleInput?.getTrimmedTextOrNull()
                            this.details = inputController?.binding?.detailsInput?.getTrimmedTextOrNull()
                        }
                    )
                }
            }

            1 -> {
                inputController?.task?.toReminder()?.let { task ->
                    val newTitle = inputController?.binding?.titleInput?.getTrimmedTextOrNull()
                    val newDetails = inputController?.binding?.detailsInput?.getTrimmedTextOrNull()
                    // Compare changes before modifying the original object
                    val shouldSync = task.title != newTitle || task.details != newDetails

                    taskViewModel.save(
                        task.apply {
                            this.title = newTitle
                            this.details = newDetails
                        },
                        shouldSync
                    )
                }
            }

            else -> {
                inputController?.task?.toNoteEntity()?.let {
                    taskViewModel.save(
                        it.apply {
                            this.title = inputController?.binding?.titleInput?.getTrimmedTextOrNull()
                            this.details = inputController?.binding?.detailsInput?.getTrimmedTextOrNull()
                        }
                    )
                }
            }
        }
    }


    /**
     * Runs when the user cancels the dialog, so changes are saved on that path only if the editor
     * reports them.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (inputController?.hasPendingChanges() == true) {
            saveTask()
        }
    }

    /**
     * Returns the themed wrapper between onAttach and onDestroy, otherwise the default fragment
     * context.
     */
    override fun getContext(): Context? = themedContext ?: super.getContext()

    // The names the sheet's jobs use.
    val viewModel: AlarmViewModel get() = taskViewModel
    /**
     * Read-only view of the private behavior, null before the first onResume.
     */
    val behavior: BottomSheetBehavior<View>? get() = bottomSheetBehavior
}
