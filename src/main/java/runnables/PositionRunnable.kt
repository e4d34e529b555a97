package runnables

import app.daily_tasks.AppWidgetSettingsActivity

/**
 * A list's posted scroll to [position]; [kind] picks the list: 1 brings the widget settings' selected category
 * chip into view once the chips are laid out.
 */
class PositionRunnable(private val position: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as AppWidgetSettingsActivity).binding.recyclerView.scrollToPosition(position)
        }
    }
}
