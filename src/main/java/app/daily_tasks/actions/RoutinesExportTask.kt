package app.daily_tasks.actions

import app.daily_tasks.R
import app.daily_tasks.ui.fragments.RoutinesFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The routines export: the CSV of the routines made in the last week (range 1), month (2) or year (3)
 * is kept on the screen while the user picks the file it goes to.
 */
class RoutinesExportTask(private val fragment: RoutinesFragment, private val range: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.csvExport.export(fragment.viewModel.routinesCsv(range), fragment.getString(R.string.routines) + ".csv")
    }
}
