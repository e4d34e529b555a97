package J0

import androidx.recyclerview.widget.RecyclerView
import app.daily_tasks.ui.fragments.HomeFragment

/** Scroll listener of a screen's list; kind 1: home's task list lifts the app bar once it scrolls. */
class t_2(private val fragment: HomeFragment, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.updateAppBarElevation()
    }
}
