package explorer

import androidx.fragment.app.Fragment
import D1.Task

/**
 * What the explorer's rows act on: the screen ([fragment], also [owner]), the week start ([explorerType]) and
 * time format ([explorerId]) the task sheet opens with, and the row's long press.
 */
abstract class ExplorerActionListener(val fragment: Fragment, val explorerType: Int, val explorerId: Int) {
    val owner: Fragment get() = fragment

    abstract fun onTaskLongClick(task: Task)
}
