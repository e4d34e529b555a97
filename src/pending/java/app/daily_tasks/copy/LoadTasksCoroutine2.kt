package app.daily_tasks.copy

import androidx.room.CoroutinesRoom
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import data.RoutineTaskCallable
import data.SpaceTaskCallable
import data.TaskCallable

class LoadTasksCoroutine2(
    val sheet: TaskBottomSheet
) {
    /**
     * Sheet type picks the DAO, observed tables and collector mode: 1 tasks with mode 0, 3 space
     * tasks with mode 2, anything else routine tasks with mode 1. The Room flow keeps emitting, so
     * collect suspends until cancelled.
     */
    suspend operator fun invoke() {
        when (sheet.getSheetViewModel().type) {
            1 -> {
                val taskViewModel = sheet.getTaskViewModel()
                val taskId = sheet.getSheetViewModel().id
                val taskDao = taskViewModel.taskDao
                // true runs the query in a transaction; listing categories re-emits when a
                // category changes.
                CoroutinesRoom.createFlow(
                    taskDao.db,
                    true,
                    arrayOf("tasks", "categories"),
                    TaskCallable(taskId, 17)
                ).collect(TaskUpdateCollector2(sheet, 0))
            }

            3 -> {
                val taskViewModel = sheet.getTaskViewModel()
                val taskId = sheet.getSheetViewModel().id
                val spaceTaskDao = taskViewModel.spaceTaskDao
                CoroutinesRoom.createFlow(
                    spaceTaskDao.db,
                    true,
                    arrayOf("space_tasks", "categories"),
                    SpaceTaskCallable(taskId, 6)
                ).collect(TaskUpdateCollector2(sheet, 2))
            }

            else -> {
                val taskViewModel = sheet.getTaskViewModel()
                val taskId = sheet.getSheetViewModel().id
                val routineTaskDao = taskViewModel.routineTaskDao
                CoroutinesRoom.createFlow(
                    routineTaskDao.db,
                    true,
                    arrayOf("routine_tasks", "categories"),
                    RoutineTaskCallable(taskId, 14)
                ).collect(TaskUpdateCollector2(sheet, 1))
            }
        }
    }
}
