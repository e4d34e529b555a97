package app.daily_tasks.copy

// A branch of TaskBottomSheetHandler (the class is in src/main/java, same path) left out of the build:
// opcode 6 moves a space task (MoveSpaceTaskJob, pending with the space screen). Put it back in its opcode once
// its classes compile.

import androidx.lifecycle.lifecycleScope
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import java.time.LocalDate

private fun TaskBottomSheetHandler.opcode6(sheet: TaskBottomSheet, date2: LocalDate) {
                if (sheet.sheetViewModel.taskType == 3) {
                    val moveJob = MoveSpaceTaskJob(sheet, date2)
                    sheet.viewLifecycleOwner.lifecycleScope.launchWhenStarted(moveJob)
                }
}
