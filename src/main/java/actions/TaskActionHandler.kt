package actions

import app.daily_tasks.ui.fragments.HomeFragment
import listeners.ItemActionListener

/**
 * The listener of home's task rows (kind 26), DetailItemAdapter's TaskItemListener: its rows'
 * clicks (app.ui.holders.HomeClickListener) act on [fragment].
 */
class TaskActionHandler(val fragment: HomeFragment, private val kind: Int) : ItemActionListener {
    override val target: Any
        get() = fragment
}
