/*
 * Handles picking an item in a list. The chosen id is stored as the owning screen's selection, the
 * list smooth-scrolls to the item's position, and the list's adapter, when one is set, is told to
 * mark it. The target is cast to the screen type that kind names, so a mismatched pair throws
 * ClassCastException.
 */
package app.daily_tasks.actions

import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.SourceListAdapter
import app.daily_tasks.AppWidgetSettingsActivity
import app.daily_tasks.scroll.ItemSmoothScroller
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import kotlin.jvm.internal.Ref

class ListSelectionCallback(
    private val target: Any,
    private val holder: ItemSmoothScroller,
    private val layoutManager: LinearLayoutManager,
    private val listener: Ref.ObjectRef<SourceListAdapter>,
    private val kind: Int
) : (Long, Int) -> Unit {

    // kind tells which screen owns the list: home, routines, space or the widget settings
    override fun invoke(id: Long, position: Int) {
        when (kind) {
            0 -> {
                val fragment = target as HomeFragment
                fragment.viewModel.selectedId.value = id
                // The target position is set before the scroll starts, because the scroller reads
                // it when started. The same holder is reused on each pick.
                holder.targetPosition = position
                layoutManager.startSmoothScroll(holder)
                listener.element?.selectItem(position, id)
            }
            1 -> {
                val fragment = target as RoutinesFragment
                fragment.viewModel.selectedId.value = id
                holder.targetPosition = position
                layoutManager.startSmoothScroll(holder)
                listener.element?.selectItem(position, id)
            }
            2 -> {
                val fragment = target as SpaceFragment
                fragment.viewModel.selectedId.value = id
                holder.targetPosition = position
                layoutManager.startSmoothScroll(holder)
                listener.element?.selectItem(position, id)
            }
            else -> {
                val activity = target as AppWidgetSettingsActivity
                // The widget screen stores the selection in its config rather than in a view
                // model: it is the category filter the widget's list reads.
                val config = activity.appWidgetConfig
                config.categoryFilter = id
                holder.targetPosition = position
                layoutManager.startSmoothScroll(holder)
                listener.element?.selectItem(position, id)
            }
        }
    }
}
