package app.daily_tasks.actions

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.daily_tasks.ui.fragments.SpaceFragment

/**
 * The space screen's callbacks: kind 0 takes the menu's choice (MenuPopup, ChoiceClickListener): 1 sorts
 * the space tasks by priority, 2 hides or shows the completed ones, 3 sorts them by creation; kind 1 takes a row's
 * drag state (Boolean) from the swipe callback.
 */
class SpaceFragmentAction(val fragment: SpaceFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> when (val choice = input as Int) {
                2 -> fragment.viewModel.returnMode.value = !fragment.viewModel.returnMode.value
                else -> fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.reorderItems(choice) }
            }
            1 -> fragment.dragging = input as Boolean
        }
    }
}
