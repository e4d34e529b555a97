package app.daily_tasks.callbacks

import app.daily_tasks.ui.fragments.StepsFragment

/**
 * Receives the option chosen in a list dialog, counted from 1; [kind] picks what it does with it:
 * 7 exports the steps screen's steps of the range in [argument] at the chosen row (1 last week,
 * 2 last month, 3 last year).
 */
class SelectionCallback(private val kind: Int, private val target: Any, private val argument: Any?) : (Int) -> Unit {
    override fun invoke(choice: Int) {
        when (kind) {
            7 -> {
                val ranges = argument as List<*>
                val range = ranges.getOrNull(choice - 1) as Int? ?: return
                (target as StepsFragment).exportSteps(range)
            }
        }
    }
}
