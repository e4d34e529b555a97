package J0

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper.SimpleCallback under the name the space list's swipe callback uses: c and b are
 * the drag and swipe directions; d/e give a row's directions, i/a tell of a row picked up / let go, h moves,
 * g draws, j swipes.
 */
abstract class E_2(dragDirs: Int, swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
    @JvmField val c = dragDirs
    @JvmField val b = swipeDirs

    open fun d(recyclerView: RecyclerView, viewHolder: u0_2): Int = c
    open fun e(recyclerView: RecyclerView, viewHolder: u0_2): Int = b
    open fun i(viewHolder: u0_2?, actionState: Int) {}
    open fun a(recyclerView: RecyclerView, viewHolder: u0_2) {}
    abstract fun h(recyclerView: RecyclerView, viewHolder: u0_2, target: u0_2?): Boolean
    open fun g(canvas: Canvas, recyclerView: RecyclerView?, viewHolder: u0_2, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (recyclerView != null) super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
    abstract fun j(viewHolder: u0_2, direction: Int)

    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = d(recyclerView, viewHolder)
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = e(recyclerView, viewHolder)
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        i(viewHolder, actionState)
    }
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        a(recyclerView, viewHolder)
    }
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        h(recyclerView, viewHolder, target)
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) =
        g(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = j(viewHolder, direction)
}
