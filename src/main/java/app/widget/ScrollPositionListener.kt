package app.widget

import androidx.core.widget.NestedScrollView

/** A NestedScrollView scroll listener that only needs the vertical position. */
interface ScrollPositionListener : NestedScrollView.OnScrollChangeListener {
    fun onScrollPositionChanged(v: NestedScrollView, scrollY: Int)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
        onScrollPositionChanged(v, scrollY)
}
