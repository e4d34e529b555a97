package app.daily_tasks.copy

// Kind 2 of StepSheetCallback, left out of the build; the class is in src/main/java (same path). It is the step
// menu of StepClickListener and MenuPopup's step-sheet constructor (PairClickListener), which are not built: the
// sheet's more button opens the priority popup inline. Its option 2 starts StepSheetLoadCoroutine, whose
// UpdateStep, UpdateRStep and UpdateSStep exist nowhere.


import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import kotlinx.coroutines.launch

/**
 * Callbacks of [StepBottomSheet]; [kind] selects the behaviour:
 *   1 → clears the value picked for option 1 or 4
 *   2 → option 1 opens the inbox editor, option 2 closes the sheet and starts [StepSheetLoadCoroutine]
 *   3 → stores the picked icon
 *   otherwise → submits the chips to the adapter
 */
class StepSheetCallback(
    private val sheet: StepBottomSheet,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val selected = p1 as Int
                val b = sheet
                // Any option other than 1 and 2 does nothing.
                if (selected != 1) {
                    if (selected == 2) {
                        u3.e_2.r(b).d()
                        // Launched in the view model's scope rather than a scope of the sheet.
                        b.viewModel.viewModelScope.launch(block = StepSheetLoadCoroutine(b))
                    }
                } else {
                    val nav = u3.e_2.r(b)
                    val id = b.args.stepId
                    val taskType = b.args.taskType
                    // taskType 1 maps to type 4, taskType 3 to type 6, and anything else to type
                    // 5.
                    val type = when (taskType) {
                        1 -> 4
                        3 -> 6
                        else -> 5
                    }
                    // Only navigates while the inbox is the current destination
                    val currentEntry = nav.b.f()
                    if (currentEntry != null && currentEntry.b.a == R.id.fragmentInbox) {
                        val bundle = Bundle().apply {
                            putLong("id", id)
                            putInt("type", type)
                        }
                        nav.b(R.id.action_global_editInboxFragment, bundle)
                    }
                }
            }
        }
    }
}
