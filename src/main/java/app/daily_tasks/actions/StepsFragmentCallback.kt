/*
 * Routes the steps screen's one-argument callbacks by kind. Back navigation leaves selection mode
 * before popping the stack, and menu choice 1 opens a range dialog for export. Every kind from 2
 * on stores a Boolean toggle and applies it. Inputs are cast to the type each branch expects, so a
 * mismatched input throws.
 */
package app.daily_tasks.actions

import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import app.daily_tasks.callbacks.SelectionCallback
import app.daily_tasks.dialogs.ListSelectionDialog
import app.daily_tasks.ui.fragments.StepsFragment

class StepsFragmentCallback(
    private val fragment: StepsFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                if (fragment.selectionMode) {
                    fragment.updateSelectionMode(false)
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
            1 -> {
                if (input as Int == 1) {
                    val targetSteps = fragment
                    // Range codes are 1 last week, 2 last month and 3 last year; week is left out
                    // when the view model's mode is 3. Labels are mapped from this same list, so
                    // dialog position i matches code i, and the list goes to SelectionCallback.
                    // Example: mode 3 gives [2, 3] and two labels, while any other mode gives [1,
                    // 2, 3].
                    val csvExportType = mutableListOf<Int>()
                    if (targetSteps.viewModel.mode != 3) {
                        csvExportType.add(1)
                    }
                    csvExportType.add(2)
                    csvExportType.add(3)
                    val context = targetSteps.requireContext()
                    val title = targetSteps.getString(R.string.select_range)
                    val labels = csvExportType.map {
                        when (it) {
                            1 -> targetSteps.getString(R.string.last_week)
                            2 -> targetSteps.getString(R.string.last_month)
                            else -> targetSteps.getString(R.string.last_year)
                        }
                    }
                    val buttonText = targetSteps.getString(R.string.export)
                    ListSelectionDialog(context, title, labels, 1, null, buttonText, null, SelectionCallback(7, targetSteps, csvExportType)).show()
                }
            }
            2 -> {
                fragment.toggleState = input as Boolean
                fragment.applyToggleState()
            }
            3 -> {
                fragment.toggleState = input as Boolean
                fragment.applyToggleState()
            }
            else -> {
                fragment.toggleState = input as Boolean
                fragment.applyToggleState()
            }
        }
    }
}
