package app.daily_tasks.copy

// Branches of TaskBottomSheetHandler (the class is in src/main/java, same path) left out of the build:
// opcode 4 with a null category opens the category dialog (CategoryDialog is IconPickerDialog, same parameters;
// MultiRoleAdapter kind 19 takes the new category), opcode 6 moves a space task (MoveSpaceTaskJob, pending with
// the space screen). Put each back in its opcode once its classes compile.

import androidx.lifecycle.lifecycleScope
import app.daily_tasks.adapters.MultiRoleAdapter
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.dialogs.IconPickerDialog as CategoryDialog
import java.time.LocalDate
import D1.Category

private fun TaskBottomSheetHandler.opcode4(sheet: TaskBottomSheet, category: Category?) {
                if (category == null) {
                    CategoryDialog(
                        sheet.requireContext(), null, if (sheet.sheetViewModel.taskType == 3) 2 else 1,
                        MultiRoleAdapter(sheet, 19)
                    ).show()
                }
}

private fun TaskBottomSheetHandler.opcode6(sheet: TaskBottomSheet, date2: LocalDate) {
                if (sheet.sheetViewModel.taskType == 3) {
                    val moveJob = MoveSpaceTaskJob(sheet, date2)
                    sheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted(moveJob)
                }
}
