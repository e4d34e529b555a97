/*
 * Routes each callback from the task bottom sheet's controls and dialogs, with the constructor
 * opcode deciding what the selected value is and what to do with it. Opcode 0 copies or adds to a
 * picked date; 1 and 2 dispatch numbered toolbar and menu choices; 3 to 5 apply priority, category
 * and repeat; 6 moves to a picked date; any other opcode hands the date to SaveTaskData. The
 * date-picker menu items create new handlers with opcodes 6, 7 and 0, so a picked date comes back
 * through this same class. Background jobs start with launchWhenStarted in the sheet's view
 * lifecycle scope, which holds them until the view is at least started.
 */
package app.daily_tasks.copy

import app.daily_tasks.R
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.daily_tasks.MainActivity
import app.daily_tasks.adapters.MultiRoleAdapter
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.dialogs.IconPickerDialog as CategoryDialog
import app.dialogs.DatePickerDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import events.TaskCompletedEvent
import java.time.LocalDate
import kotlinx.coroutines.launch
import D1.Category
import D1.Repeat

class TaskBottomSheetHandler(private val sheet: TaskBottomSheet, private val opcode: Int) : (Any?) -> Unit {
    /**
     * select is cast without checks for each opcode, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(select: Any?) {
        when (this.opcode) {
            0 -> {
                val date = select as LocalDate
                // Type 3 items go to CopySpaceTaskToDateAction; all other types use
                // CopyTaskAction, which itself splits type 1 from the rest.
                if (this.sheet.sheetViewModel.taskType == 3) {
                    val coroutine = CopySpaceTaskToDateAction(this.sheet, date)
                    this.sheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted(coroutine)
                } else {
                    val coroutine = CopyTaskAction(this.sheet, date)
                    this.sheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted(coroutine)
                }
            }
            1 -> {
                val select = select as Int
                when (select) {
                    1 -> {
                        this.sheet.saveTask()
                    }
                    2 -> {
                        // Space tasks (type 2) cannot be checked off from here
                        if (this.sheet.sheetViewModel.taskType != 2) {
                            val task = this.sheet.inputController?.task ?: return
                            // A null done flag means no toggle happens.
                            val isDone = task.isDone ?: return
                            val taskType = this.sheet.sheetViewModel.taskType
                            val id = task.id
                            // The new state is always the inverse of isDone; type 1 also passes
                            // the task's date, read again from the input controller.
                            if (taskType == 1) {
                                val date = this.sheet.inputController?.task?.date ?: return
                                this.sheet.taskViewModel.setRoutineDone(!isDone, date, id)
                            } else {
                                this.sheet.taskViewModel.setTaskDone(id, !isDone)
                            }
                            // The completion event fires only when the item goes from not done to
                            // done.
                            if (!isDone) {
                                (this.sheet.activity as? MainActivity)?.handleEvent(TaskCompletedEvent)
                            }
                            // Unsaved edits in the input controller are saved after the toggle.
                            if (this.sheet.inputController?.hasPendingChanges() == true) {
                                this.sheet.saveTask()
                            }
                        }
                    }
                    3 -> {
                        val navController = this.sheet.findNavController()
                        val title = this.sheet.inputController?.task?.title
                        val taskId = this.sheet.sheetViewModel.taskId
                        val date = this.sheet.inputController?.task?.date
                        val taskType = this.sheet.sheetViewModel.taskType
                        // Navigate only while the task sheet is the current destination
                        val entry = navController.currentBackStackEntry
                        if (entry != null && entry.destination.id == R.id.taskBottomSheet) {
                            val bundle = Bundle()
                            bundle.putString("title", title)
                            bundle.putLong("taskId", taskId)
                            bundle.putString("date", date)
                            bundle.putInt("taskType", taskType)
                            navController.navigate(R.id.action_taskBottomSheet_to_stepsFragment, bundle)
                        }
                    }
                    4 -> {
                        this.sheet.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            2 -> {
                val select = select as Int
                when (select) {
                    1 -> {
                        this.sheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted(TaskMenuJob(this.sheet))
                    }
                    2 -> {
                        // The picked date comes back through opcode 6, which moves the item.
                        DatePickerDialog(
                            this.sheet.requireContext(), this.sheet.sheetViewModel.firstDayOfWeek,
                            this.sheet.getString(R.string.date_picker_move_to_date), LocalDate.now(), TaskBottomSheetHandler(this.sheet, 6)
                        ).show()
                    }
                    3 -> {
                        // The picked date comes back through opcode 7, which falls to the else
                        // branch and runs SaveTaskData.
                        DatePickerDialog(
                            this.sheet.requireContext(), this.sheet.sheetViewModel.firstDayOfWeek,
                            this.sheet.getString(R.string.date_picker_copy_to_date), LocalDate.now(), TaskBottomSheetHandler(this.sheet, 7)
                        ).show()
                    }
                    4 -> {
                        val text = if (this.sheet.sheetViewModel.taskType == 3) {
                            this.sheet.getString(R.string.date_picker_copy_to_date)
                        } else {
                            this.sheet.getString(R.string.date_picker_add_to_date)
                        }
                        // The picked date comes back through opcode 0, the copy or add path.
                        DatePickerDialog(
                            this.sheet.requireContext(), this.sheet.sheetViewModel.firstDayOfWeek,
                            text, LocalDate.now(), TaskBottomSheetHandler(this.sheet, 0)
                        ).show()
                    }
                    6 -> {
                        val navController = this.sheet.findNavController()
                        val taskId = this.sheet.sheetViewModel.taskId
                        // Only 1 and 3 pass through unchanged; every other type, including 0, is
                        // sent as 2.
                        val type = when (this.sheet.sheetViewModel.taskType) {
                            1 -> 1
                            3 -> 3
                            else -> 2
                        }
                        val entry = navController.currentBackStackEntry
                        if (entry != null && entry.destination.id == R.id.taskBottomSheet) {
                            val bundle = Bundle()
                            bundle.putLong("id", taskId)
                            bundle.putInt("type", type)
                            navController.navigate(R.id.action_taskBottomSheet_to_nav_share, bundle)
                        }
                    }
                    7 -> {
                        // The sheet is popped first and the delete runs in the view model's scope,
                        // which is not tied to the sheet's view lifecycle that the pop ends.
                        this.sheet.findNavController().popBackStack()
                        this.sheet.taskViewModel.viewModelScope.launch(block = DeleteTaskJob(this.sheet))
                    }
                }
            }
            3 -> {
                val priority = select as Int
                val task = this.sheet.inputController?.task
                // saveTask runs only when setPriority returns true, and nothing happens without a
                // task.
                if (task != null && task.setPriority(priority)) {
                    this.sheet.saveTask()
                }
            }
            4 -> {
                // A null category opens the icon picker instead, passing 2 for type 3 and 1
                // otherwise, with a MultiRoleAdapter as its callback.
                val category = select as Category?
                if (category == null) {
                    CategoryDialog(
                        this.sheet.requireContext(), null, if (this.sheet.sheetViewModel.taskType == 3) 2 else 1,
                        MultiRoleAdapter(this.sheet, 19)
                    ).show()
                } else {
                    val task = this.sheet.inputController?.task
                    if (task != null && task.setCategory(category.name, category.id)) {
                        this.sheet.saveTask()
                    }
                }
            }
            5 -> {
                val repeat = select as Repeat
                val task = this.sheet.inputController?.task
                // All four repeat fields go in one call; saving follows only when it returns true.
                if (task != null && task.setRepeat(repeat.type, repeat.interval, repeat.days, repeat.endDate)) {
                    this.sheet.saveTask()
                }
            }
            6 -> {
                val date2 = select as LocalDate
                // Type 3 is moved by MoveSpaceTaskJob, every other type by MoveTaskJob.
                if (this.sheet.sheetViewModel.taskType != 3) {
                    val moveJob = MoveTaskJob(this.sheet, date2)
                    this.sheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted(moveJob)
                } else {
                    val moveJob = MoveSpaceTaskJob(this.sheet, date2)
                    this.sheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted(moveJob)
                }
            }
            else -> {
                // Reached for opcode 7 and any other value outside 0 to 6.
                val date2 = select as LocalDate
                val saveTask = SaveTaskData(this.sheet, date2)
                this.sheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted(saveTask)
            }
        }
    }
}
