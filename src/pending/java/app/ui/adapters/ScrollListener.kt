package app.ui.adapters

// Kinds of ScrollListener left out of the build; the class is in src/main/java (same path). Kind 0 copies
// RecyclerView's FastScroller internals; kind 3 calls a SpaceFragment.updateToolbarElevation that exists nowhere.

import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener

import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment

/**
 * ScrollListener
 *
 * A [RecyclerView.OnScrollListener] that forwards scroll events to [target],
 * choosing the handler by the [type] identifier.
 *
 * Supported [type] values:
 *  - **0** → [FastScroller] — recomputes scrollbar visibility and thumb positions
 *  - **1** → [HomeFragment.onListScrolled]
 *  - **2** → [RoutinesFragment.updateElevation]
 *  - **3** → [SpaceFragment.updateToolbarElevation]
 *  - **else** → [StepsFragment.updateAppBarElevation]
 *
 * @property target Object whose scroll handler is invoked.
 * @property type   Discriminator that selects the forwarding branch.
 */
class ScrollListener(
    val target: Any,
    val type: Int
) : OnScrollListener(){

    /**
     * Values of type outside 0..3 fall to the last branch, so target must match the type's cast or
     * the call throws ClassCastException.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                val offset = recyclerView.computeHorizontalScrollOffset()
                val offsetVert = recyclerView.computeVerticalScrollOffset()
                val fscroller = target as FastScroller
                val rangeVert = fscroller.mRecyclerView.computeVerticalScrollRange()
                // A vertical bar is needed only when the content is taller than the view and the
                // view is at least mScrollbarMinimumRange tall.
                fscroller.mNeedVerticalScrollbar =
                    rangeVert - fscroller.mRecyclerViewHeight > 0 &&
                        fscroller.mRecyclerViewHeight >= fscroller.mScrollbarMinimumRange
                val rangeHor = fscroller.mRecyclerView.computeHorizontalScrollRange()
                fscroller.mNeedHorizontalScrollbar =
                    rangeHor - fscroller.mRecyclerViewWidth > 0 &&
                        fscroller.mRecyclerViewWidth >= fscroller.mScrollbarMinimumRange
                // If neither bar is needed, the thumb fields keep their last values and only the
                // state is reset.
                if (fscroller.mNeedVerticalScrollbar || fscroller.mNeedHorizontalScrollbar) {
                    if (fscroller.mNeedVerticalScrollbar) {
                        val middleScreenPos = fscroller.mRecyclerViewHeight / 2f
                        // Maps the middle of the visible window onto the track: height 1000, range
                        // 4000, offset 1000 gives (1000 + 500) * 1000 / 4000 = 375.
                        fscroller.mVerticalThumbCenterY = ((offsetVert + middleScreenPos)
                                * fscroller.mRecyclerViewHeight / rangeVert).toInt()
                        // The thumb is proportional to the visible fraction, here 1000 * 1000 /
                        // 4000 = 250, and capped at the view height.
                        fscroller.mVerticalThumbHeight =
                            (fscroller.mRecyclerViewHeight * fscroller.mRecyclerViewHeight / rangeVert)
                                .coerceAtMost(fscroller.mRecyclerViewHeight)
                    }

                    if (fscroller.mNeedHorizontalScrollbar) {
                        val middleScreenPos = fscroller.mRecyclerViewWidth / 2f
                        // Same mapping as the vertical thumb, using the horizontal offset and
                        // width.
                        fscroller.mHorizontalThumbCenterX = ((offset + middleScreenPos)
                                * fscroller.mRecyclerViewWidth / rangeHor).toInt()
                        fscroller.mHorizontalThumbWidth =
                            (fscroller.mRecyclerViewWidth * fscroller.mRecyclerViewWidth / rangeHor)
                                .coerceAtMost(fscroller.mRecyclerViewWidth)
                    }

                    // show the scrollbar only when it is hidden or already visible
                    if (fscroller.mState == 0 || fscroller.mState == 1) {
                        fscroller.setState(1)
                    }

                } else if (fscroller.mState != 0) {
                    // Skipped when already in state 0, so setState is not called again on every
                    // scroll.
                    fscroller.setState(0)
                }
            }
            3 -> (target as SpaceFragment).updateToolbarElevation()
        }
    }
}
