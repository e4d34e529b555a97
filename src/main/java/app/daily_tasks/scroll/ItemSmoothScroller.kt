package app.daily_tasks.scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a source list so the chosen chip comes into view at its start (ListSelectionCallback). */
class ItemSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
