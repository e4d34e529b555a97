/*
 * Shows a searchable task list driven by the activity-scoped AlarmViewModel. Text typed into the
 * search field is debounced, escaped for SQL LIKE and written as the query of the view model's
 * task filter, and each emitted list state is handed to the adapter. The query lives in the view
 * model, so on view creation it is read back, unescaped, into the field. A long press calls
 * runTask with true and shows a snackbar whose undo calls it with false; any other dismissal
 * deletes the task.
 */
package app.daily_tasks.ui.fragments

import app.anim.ChatAdapter
import ads.AdPlacement
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.logEvent
import dagger.hilt.android.AndroidEntryPoint
import app.daily_tasks.databinding.ListScreenBinding
import extensions.textChangesFlow
import extensions.trimmedOrNull
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.chat.ChatListener
import D1.Task
import D1.TaskFilter
import touch.TaskItemAnimator
import app.ui.touch.TaskSwipeCallback
import util.AppUtils
import app.sync.AlarmViewModel

@AndroidEntryPoint
class ExplorerFragment : Fragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for AlarmViewModel
     * gets this same instance, and the filter outlives this fragment's view.
     */
    val viewModel by activityViewModels<AlarmViewModel>()
    lateinit var binding: ListScreenBinding
    /**
     * Holds the escaped query last written to the filter, or null when none is set; setSearchQuery
     * compares against it to drop repeated values.
     */
    private var currentQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.let { window ->
            window.navigationBarColor = AppUtils.getColorRes(
                requireContext(),
                android.R.attr.colorBackground
            )
        }
        (activity as? MainActivity)?.maybeShowInterstitial(placement = AdPlacement.EXPLORER)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "ExplorerFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        // Pads the coordinator by the system bar and cutout insets and consumes them, so child
        // views receive no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { v, winInsets ->
            val systemInsets = winInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout()
            )
            v.updatePadding(top = systemInsets.top, bottom = systemInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner

        val is24HourFormat = viewModel.timerPrefsRepository.is24HourFormat
        val firstDayOfWeek = viewModel.timerPrefsRepository.firstDayOfWeek
        currentQuery = viewModel.tasksFlow.value.query
        // The filter stores the escaped form, so "50!% off" in the filter shows as "50% off" here.
        binding.searchInput.setText(unescapeQuery(currentQuery))
        // Needed because the doAfterTextChanged listener is registered below, after setText, and
        // would not see this initial text.
        binding.imgClear.isVisible = !binding.searchInput.text.isNullOrEmpty()
        binding.imageStart.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.searchInput.apply {
            requestFocus()
            imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_FULLSCREEN
            setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            // Any editor action, whatever its id, runs the search at once; returning true marks
            // the action handled.
            setOnEditorActionListener { _, _, _ ->
                setSearchQuery(text)
                clearFocus()
                true
            }
            doAfterTextChanged {
                binding.imgClear.isVisible = !it.isNullOrEmpty()
            }

            // Each change restarts the 500 ms wait, so typing "milk" quickly yields one call with
            // "milk"; collection stops when the view lifecycle ends.
            textChangesFlow().debounce(500L)
                .onEach { searchQuery -> setSearchQuery(searchQuery) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        binding.imgClear.setOnClickListener {
            binding.searchInput.text?.clear()
            binding.searchInput.requestFocus()
        }

        binding.fabFilters.setOnClickListener {
            findNavController().navigate(R.id.action_explorerFragment_to_filtersBottomSheet)
        }

        // The listener gets this fragment and the two time preferences read above; its long press
        // goes to showSnackbar.
        val adapter = ChatAdapter(
            firstDayOfWeek,
            AppUtils.getBlendedColor(
                context = requireContext(),
                darkenPercent = 1
            ),
            object : ChatListener(this@ExplorerFragment, firstDayOfWeek, is24HourFormat) {
                override fun onTaskLongClick(task: Task) {
                    if (is24HourFormat >= 0 && firstDayOfWeek >= 0) showSnackbar(task = task)
                }
            }
        )

        binding.list.run {
            this.adapter = adapter
            this.itemAnimator = TaskItemAnimator()
            ItemTouchHelper(TaskSwipeCallback(requireContext())).attachToRecyclerView(this)
        }
        binding.subtitleView.setOnClickListener {
            adapter.notifyDataSetChanged()
        }

        // The four collectors run independently in the view lifecycle scope and are cancelled with
        // the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.listState.collect { state -> adapter.submitList(state.tasks) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The "nothing matched" line follows the list once it is shown, not the count before it.
            adapter.pagesUpdated.collect { binding.subtitleView.isVisible = viewModel.tasksFlow.value.query != null && adapter.itemCount == 0 }
        }
        // Re-evaluates the empty-result line on each filter change, using whatever count the
        // adapter holds at that moment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tasksFlow.collect { filter ->
                binding.subtitleView.isVisible = filter.query != null && adapter.itemCount == 0
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new list state scrolls the list back to its first row.
            viewModel.listState.collect { binding.list.scrollToPosition(0) }
        }
    }

    fun setSearchQuery(sequence: CharSequence?) {
        // Escape the SQL LIKE wildcards with '!' as the escape character
        val query = sequence?.trimmedOrNull()?.let { trimmed ->
            buildString {
                // Example: "50% off_!" becomes "50!% off!_!!"; escaping '!' itself keeps a literal
                // '!' from being read as an escape.
                trimmed.forEach { c ->
                    when (c) {
                        '!' -> append("!!")
                        '%' -> append("!%")
                        '_' -> append("!_")
                        else -> append(c)
                    }
                }
            }
        }
        // The debounced flow and the search action can both deliver the same text; this check
        // keeps the filter from being replaced twice.
        if (currentQuery != query) {
            // Analytics are logged only when a query is set while none was active, so a search
            // that is refined by further typing is counted once.
            val firstQuery = currentQuery == null
            currentQuery = query
            // Replaces the whole filter with the default one plus the new query, so any other
            // filter settings are reset on each query change.
            viewModel.tasksFlow.update({ TaskFilter.DEFAULT.copy(query = query) })
            if (firstQuery) {
                (activity as? MainActivity)?.firebaseAnalytics?.logEvent("items_search") {
                    param("data_entity", "task")
                }
            }
        }
    }

    /** Reverses the '!' escaping of setSearchQuery, giving the text as the user typed it. */
    private fun unescapeQuery(query: String?): String? = query?.let { q ->
        buildString {
            // Example: "50!% off!_!!" gives "50% off_!"; each '!' is dropped and the character
            // after it is kept as is, so "!!" yields one '!'.
            var escaped = false
            q.forEach { c ->
                if (!escaped && c == '!') {
                    escaped = true
                } else {
                    append(c)
                    escaped = false
                }
            }
        }
    }

    private fun showSnackbar(task: Task) {
        // Runs before the snackbar appears; the undo action below calls runTask with false for the
        // same task.
        viewModel.runTask(task, true)
        val root = binding.root
        val text = getString(R.string.state_deleted)
        // Shown for 5000 ms; this timeout is one of the dismissals that lead to deletion.
        Snackbar.make(root, text, 5000)
            .apply {
                // Anchoring keeps the snackbar above the filters button rather than covering it.
                setAnchorView(binding.fabFilters)
                setBackgroundTint(AppUtils.getColorRes(root.context, R.attr.colorPrimary))
                view.findViewById<TextView>(R.id.snackbar_text)!!.apply {
                    gravity = Gravity.LEFT
                    typeface = AppUtils.loadFont(context, 2)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.md_theme_surfaceVariant
                        )
                    )
                }
                view.findViewById<Button>(R.id.snackbar_action)!!.apply {
                    typeface = AppUtils.loadFont(context, 2)
                    setTextColor(AppUtils.getColorRes(context, R.attr.colorSurfaceInverse))
                }
                addCallback(object :
                    BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(
                        transientBottomBar: Snackbar?,
                        event: Int
                    ) {
                        // Tapping undo dismisses with DISMISS_EVENT_ACTION, so only that path
                        // skips the deletion; timeout, swipe or replacement by another snackbar
                        // all delete task.id.
                        if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                            viewModel.delete(task.id)
                        }
                    }
                })
                setAction(getString(R.string.action_undo)) {
                    viewModel.runTask(task, false)
                }
            }
            .show()
    }

    // The swipe to the left (TaskSwipeCallback) deletes like the long press.
    companion object {
        /**
         * JvmStatic exposes this as a static method on ExplorerFragment for Java callers, and it
         * passes straight through to the private showSnackbar.
         */
        @JvmStatic
        fun deleteTask(fragment: ExplorerFragment, task: Task) = fragment.showSnackbar(task)
    }
}
