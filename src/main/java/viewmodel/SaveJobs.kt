package viewmodel

import D1.RTask
import D1.Task
import app.sync.AlarmViewModel
import app.util.AdUtils
import app.util2.AlarmHelper
import app.util2.updateTaskOccurrence
import app.sync.syncSTask
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Saves the new-task sheet's task (its reminder armed when reminders are on), then updates the widgets of its day. */
class SaveTaskJob(
    private val viewModel: AlarmViewModel,
    private val task: Task,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateTaskOccurrence(viewModel.taskRunner, task, viewModel.prefsRepository.isTaskReminder(), viewModel.dataChangeCallback)
        val day = LocalDate.parse(task.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        AlarmHelper.resolveDate(viewModel.context, viewModel.prefs, day)
        viewModel.onCompleted?.invoke()
    }
}

/** Saves the new-task sheet's routine at the end of the routines. */
class SaveRoutineJob(
    private val viewModel: AlarmViewModel,
    private val routine: RTask,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdUtils.addTask(viewModel.dataStore, routine)
    }
}

// The new-task sheet
/** Saves the new-task sheet's space task at the end of the space list. */
class SaveSimpleTaskJob(
    private val viewModel: AlarmViewModel,
    private val task: D1.STask,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncSTask(task)
    }
}
