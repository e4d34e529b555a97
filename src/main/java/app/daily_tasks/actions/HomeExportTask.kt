package app.daily_tasks.actions

import app.daily_tasks.R
import app.daily_tasks.ui.fragments.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The tasks export: the CSV of the tasks dated in the last week (range 1), month (2) or year (3) is
 * kept on the home screen while the user picks the file it goes to.
 */
class HomeExportTask(private val fragment: HomeFragment, private val range: Int, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.csvExport.export(fragment.viewModel.tasksCsv(range), fragment.getString(R.string.tasks) + ".csv")
    }
}
