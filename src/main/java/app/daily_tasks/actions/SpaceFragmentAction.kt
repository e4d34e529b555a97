package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.SpaceFragment

/**
 * The space screen's callbacks (issue 10): kind 1 takes a row's drag state (Boolean) from the swipe callback.
 * Kind 0 (the menu's choices 1-3, MenuPopup) waits with the menu in src/pending.
 */
class SpaceFragmentAction(private val fragment: SpaceFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            1 -> fragment.dragging = input as Boolean
        }
    }
}
