package app.daily_tasks.actions

import androidx.navigation.fragment.findNavController
import app.daily_tasks.ui.fragments.RoutinesFragment

/**
 * kind picks the action: 0 handles back, 1 opens the export range dialog, 2 runs the export, and
 * any other value applies a Boolean toggle state. Kinds 1 and 2 (the export, RoutinesExportTask) wait in
 * src/pending/java (same path).
 */
class RoutinesFragmentCallback(
    private val fragment: RoutinesFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                if (fragment.selectionMode) {
                    // Back first leaves selection mode, and only navigates when nothing is being
                    // selected.
                    fragment.updateSelectionMode(false)
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
            else -> {
                // Input must be a Boolean here, otherwise the cast throws.
                fragment.toggleState = input as Boolean
                fragment.applyToggleState()
            }
        }
    }
}
