package listeners

import com.google.android.material.snackbar.Snackbar
import D1.Task
import app.daily_tasks.ui.fragments.HomeFragment

/** The hidden-task snackbar's callback (kind 4): once it is gone the day's counts are reloaded. */
class SnackbarCallback(private val fragment: HomeFragment, private val task: Task, private val kind: Int) :
    Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (fragment.view != null) fragment.loadMonth()
    }
}
