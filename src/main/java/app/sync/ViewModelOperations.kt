package app.sync

import D1.RTask
import D1.Step
import D1.Task
import app.client.CategoryDao
import app.client.StepDao
import app.client.UpdateCategoryName
import app.util2.countMatchingStrings
import app.util2.fetchAndStoreList
import app.util2.performDbOperation
import app.util2.updateListEntries
import common.AppUtils

/* The data operations AlarmViewModel runs, under the names it calls them by. */

/** Copies a task with its steps to [date]. */
suspend fun StepDao.saveRoutine(task: Task, date: String, steps: List<*>, schedule: Boolean, callback: (Any) -> Unit) =
    updateListEntries(this, task, date, steps, schedule, callback)

/** Adds a routine with its steps to [date] as a task. */
suspend fun StepDao.saveTask(routine: RTask, date: String, steps: List<*>, schedule: Boolean, callback: (Any) -> Unit) =
    fetchAndStoreList(this, routine, date, steps, schedule, callback)

/** Moves a task to the end of [date], its reminders with it. */
suspend fun StepDao.moveTask(taskId: Long, date: String, schedule: Boolean, callback: (Any) -> Unit) =
    AppUtils.moveTaskToDate(this, taskId, date, schedule, callback)

/** Sorts a day's tasks (1, 2 or 3); see AppUtils.reorderTasks for the result. */
suspend fun StepDao.updateTasksForDate(date: String, order: Int): Int = countMatchingStrings(date, order)

/** Renames the category [id] of [type]. */
suspend fun CategoryDao.updateEntry(name: String, id: Long, type: Int) {
    performDbOperation(database, UpdateCategoryName(name, id, type), false, true)
}

/** Deletes (true) or restores a routine's step. */
internal suspend fun runScheduleAlarm(viewModel: AlarmViewModel, stepId: Long, taskId: Long, deleted: Boolean) =
    if (deleted) viewModel.StepDeletion(stepId, taskId) else RoutineLogUpdate(viewModel, stepId, taskId, false).run()

/** Marks a task's step done or not done, then refreshes the widgets showing [date]. */
internal suspend fun runScheduleMeetingAtDate(viewModel: AlarmViewModel, stepId: Long, taskId: Long, done: Boolean, date: String) {
    viewModel.TimeDateUpdate(stepId, taskId, done, date)
}

/** Marks a task done or not done, then refreshes the widgets showing [date]. */
internal suspend fun runScheduleMeetingAtTime(viewModel: AlarmViewModel, taskId: Long, done: Boolean, date: String) {
    viewModel.DateCompletionUpdate(taskId, done, date)
}

/** Deletes (true) or restores a routine's step (the task sheet's step rows and their undo). */
internal suspend fun runScheduleAlarmAt(viewModel: AlarmViewModel, stepId: Long, taskId: Long, deleted: Boolean) =
    runScheduleAlarm(viewModel, stepId, taskId, deleted)

/** Deletes (true) or restores a task's step, then refreshes the widgets showing its day. */
internal suspend fun runUpdateStep(viewModel: AlarmViewModel, step: Step, deleted: Boolean) =
    if (deleted) StepCompletedEvent(viewModel, step).run() else ScheduleReminderJob(viewModel, step, false)()

/** Deletes (true) or restores a routine with its steps. */
internal suspend fun runUpdateTask(viewModel: AlarmViewModel, routine: RTask, deleted: Boolean) =
    if (deleted) viewModel.TaskDeletion(routine.taskId) else RoutineTaskUpdate(viewModel, routine.taskId, false).run()
