package home

import android.content.SharedPreferences
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import app.daily_tasks.actions.loadMonthData
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.collapsedTitle
import app.daily_tasks.ui.fragments.textDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flatMapLatest

/*
 * The home screen's coroutines, each launched in its view's lifecycle scope by HomeFragment.onViewCreated
 * (the continuation argument is the compiled form's and is not used).
 */

/** Once the guide has been shown, each start of the home screen runs the startup prompts. */
class GuideShownJob(private val fragment: HomeFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = app.daily_tasks.actions.runHomeStartup(fragment)
}

/** The task list shows the selected day's tasks of the chosen category chip (-1: all), again whenever they change. */
class TaskListJob(private val fragment: HomeFragment, private val nested: ConcatAdapter, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // The slot above the tasks (ConcatAdapter() there is AdsConsentStore's kind 1) is the
        // native ad header; while the day has tasks it follows the activity's native ad.
        val adHeader = app.ui.adapters.AdsConsentStore().also { nested.addAdapter(it) }
        val activity = fragment.activity as? app.daily_tasks.MainActivity
        var adJob: kotlinx.coroutines.Job? = null
        // Completed tasks are left out while the menu hides them (isLoading).
        viewModel.selectedDate.combine(viewModel.selectedId) { date, category -> date to category }
            .flatMapLatest { (date, category) -> viewModel.dayTasks(date, category) }.combine(viewModel.isLoading) { tasks, hide -> tasks to hide }.collect { (tasks, hide) ->
            fragment.detailAdapter.submitList(if (hide) tasks.filter { !it.completed } else tasks)
            fragment.loadStateAdapter.setProgress(tasks.count { it.completed }, tasks.size)
            if (tasks.isEmpty()) {
                adJob?.cancel()
                adJob = null
                adHeader.setNativeAd(null)
            } else if (adJob == null && activity != null) {
                adJob = scope.launch {
                    activity.entitlementFlow.collect {
                        app.daily_tasks.actions.NativeStateCollector(adHeader, activity, null).invoke(it, null)
                    }
                }
            }
        }
    }
}

/** After the day's tasks change (added, completed, hidden), the month's marks are reloaded. */
class TaskUpdatesJob(private val fragment: HomeFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.selectedDate.flatMapLatest { viewModel.dayTasks(it) }.drop(1).collect { fragment.loadMonth() }
    }
}

/** A newly selected day: its distance from today shown by the day label. */
class SelectedDateJob(private val fragment: HomeFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.selectedDate.collect { date ->
            HomeFragment.showDayLabel(fragment, date)
        }
    }
}

/** The month's marks: actions/MonthDataLoader (loadMonthData). */
class LoadMonthJob(private val fragment: HomeFragment, private val month: String, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loadMonthData(fragment, month)
}

/**
 * The collapsed app bar's title follows the selected day's date line. selectDate stores the day before it writes
 * that line, so the title follows the line's text.
 */
class AppBarStateJob(private val fragment: HomeFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding
        binding.collapsedTitle.text = binding.textDate.text
        binding.textDate.doAfterTextChanged { binding.collapsedTitle.text = it.toString() }
    }
}

/** While home is started, a changed week start redraws the month pager. */
class SettingsJob(private val fragment: HomeFragment, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = fragment.viewModel.settings.prefs
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "week_start") {
                fragment.monthAdapter.firstDayOfWeek = fragment.viewModel.settings.weekStart()
                fragment.monthAdapter.notifyDataSetChanged()
            }
        }
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            prefs.registerOnSharedPreferenceChangeListener(listener)
            try {
                awaitCancellation()
            } finally {
                prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }
}
