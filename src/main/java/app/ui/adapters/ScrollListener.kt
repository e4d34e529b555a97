package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.StepsFragment

/**
 * Forwards scroll events to [target]'s scroll handler, chosen by [type]: 1 →
 * [HomeFragment.updateAppBarElevation], 2 →
 * [RoutinesFragment.updateElevation], else →
 * [StepsFragment.updateAppBarElevation]. The types whose screens are not in the build yet wait in
 * src/pending/java (same path).
 */
class ScrollListener(
    val target: Any,
    val type: Int
) : OnScrollListener(){

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            1 -> (target as HomeFragment).updateAppBarElevation()
            2 -> (target as RoutinesFragment).updateElevation()
            else -> (target as StepsFragment).updateAppBarElevation()
        }
    }
}
