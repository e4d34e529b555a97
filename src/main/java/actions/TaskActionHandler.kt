package actions

import D1.Task
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.HomeFragment
import androidx.navigation.fragment.findNavController
import home.OpenTaskDirections
import navigation.NavUtils

/** What a home task row does (kind 26): its icon completes or reopens it, a tap opens it. */
class TaskActionHandler(val fragment: HomeFragment, private val kind: Int) {

    fun toggleCompleted(task: Task) {
        fragment.viewModel.setTaskCompleted(task, !task.completed)
        // issue 16: a task turning completed may show an interstitial (first commit: holders/HomeClickListener).
        if (!task.completed) (fragment.activity as? app.daily_tasks.MainActivity)?.maybeShowInterstitial(app.ads.AdTriggerLaunch)
    }

    fun open(task: Task) {
        val settings = fragment.viewModel.settings
        NavUtils.navigateFrom(
            fragment.findNavController(), R.id.homeFragment,
            OpenTaskDirections(settings.weekStart(), task.taskId, settings.timeFormat())
        )
    }
}
