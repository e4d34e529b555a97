/*
 * Routes the routines screen's one-argument callbacks by kind. Back navigation leaves selection
 * mode before popping the stack. Menu choice 1 opens the export range dialog, the dialog's result
 * launches the export, and the remaining kinds store a Boolean toggle and apply it.
 */
package app.daily_tasks.actions

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import app.daily_tasks.dialogs.ListSelectionDialog
import app.daily_tasks.ui.fragments.RoutinesFragment

class RoutinesFragmentCallback(
    private val fragment: RoutinesFragment,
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
                    val context = fragment.requireContext()
                    val title = fragment.getString(R.string.select_range)
                    val labels = listOf(fragment.getString(R.string.last_week), fragment.getString(R.string.last_month), fragment.getString(R.string.last_year))
                    val buttonText = fragment.getString(R.string.export)
                    // The dialog's callback is kind 2 of this class, which receives the dialog's
                    // Int and starts RoutinesExportTask with it.
                    ListSelectionDialog(context, title, labels, 1, null, buttonText, null, RoutinesFragmentCallback(fragment, 2)).show()
                }
            }
            2 -> {
                // This runs in the view's lifecycle scope, so leaving the screen cancels the
                // export.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = RoutinesExportTask(fragment, input as Int))
            }
            else -> {
                fragment.toggleState = input as Boolean
                fragment.applyToggleState()
            }
        }
    }
}
