/*
 * Lets the user reorder category rows by dragging them up or down, and lifts the dragged row while
 * it moves. ItemTouchHelper calls getDragDirs to decide whether a row may be picked up,
 * onSelectedChanged when a drag starts, onMove for each row the drag crosses, and clearView when
 * the row is released. onMove does not move adapter items itself. Instead it launches moveCategory
 * on the categories view model of the owning bottom sheet. Raising and lowering share one animator
 * field, so only one elevation animation runs at a time.
 */
package app.ui.touch

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.anim.ActionsAdapter
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.daily_tasks.util.AppUtils
import app.model.AddActionRow
import app.model.CategoryItem

import kotlinx.coroutines.launch

/**
 * Drag directions are UP and DOWN and swipe directions are 0, so rows can only be dragged
 * vertically and a swipe never reaches onSwiped.
 */
class CategorySwipeCallback(val context: Context)
    : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0){

        /**
         * Holds the most recent elevation animation across calls, even one that belonged to
         * another row. It is null until the first drag starts.
         */
        var animator: ValueAnimator? = null

        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Returns false when the target's adapter is not an ActionsAdapter or the target is
            // the add row. Otherwise it returns true, even when no move is requested, for example
            // when either position is NO_POSITION.
            target.bindingAdapterPosition
                .takeIf { it != RecyclerView.NO_POSITION }
                ?.let { targetPos ->
                    val adapter = target.bindingAdapter as? ActionsAdapter ?: return false
                    //if is add row we return false
                    if (adapter.getItemAt(targetPos) is AddActionRow) return false
                    //else get the dragged row
                    viewHolder.bindingAdapterPosition
                        .takeIf { it != RecyclerView.NO_POSITION }
                        ?.let { fromPos ->
                            (viewHolder.bindingAdapter as? ActionsAdapter)?.let { fromAdapter ->
                                val fromRow = fromAdapter.getItemAt(fromPos)

                                if (fromRow != null) {
                                    val toRow = fromAdapter.getItemAt(targetPos)
                                    if (toRow != null && fromRow is CategoryItem && toRow is CategoryItem) {
                                        // Example: dragging the row at position 2 onto position 5
                                        // gives true, and dragging from 5 onto 2 gives false.
                                        val movedForward = fromPos < targetPos
                                        val category = fromRow.category
                                        val targetCategory = toRow.category
                                        // The adapter's listener owner must be a
                                        // CategoriesBottomSheet, or this cast throws
                                        // ClassCastException during the drag.
                                        val viewModel = (fromAdapter.listener.owner as CategoriesBottomSheet).categoriesViewModel
                                        // The move runs in the view model's scope, so it may still
                                        // be running after onMove has returned.
                                        viewModel.viewModelScope.launch {
                                            viewModel.moveCategory(category, targetCategory, movedForward)
                                        }
                                    }
                                }
                            }
                        }
                }
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            //unused block
        }

        override fun getDragDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only a row that has a valid position in an ActionsAdapter and is not the add row
            // gets the constructor's UP and DOWN flags. Every other row gets 0 and cannot be
            // picked up.
            viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { targetPos ->
                    (viewHolder.bindingAdapter as? ActionsAdapter)?.let { adapter ->
                        //we disable dragging of the add row
                        if (adapter.getItemAt(targetPos) !is AddActionRow) {
                            return super.getDragDirs(recyclerView, viewHolder)
                        }
                    }
                }
            return 0
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            val view = viewHolder.itemView
            val elevation = if (view.elevation > 0f) view.elevation else 0f

            // Only a raised row is animated down. A flat row just has its translation reset.
            if (elevation > 0f) {
                animateElevation(view, false) // lower
            }

            // Reset translation
            view.translationX = 0f
            view.translationY = 0f
        }

        override fun onSelectedChanged(
            viewHolder: RecyclerView.ViewHolder?,
            actionState: Int
        ) {
            // Only the start of a drag raises the row. Lowering is left to clearView.
            if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                val item = viewHolder.itemView
                animateElevation(item, true)
            }
        }

        fun animateElevation(view: View, elevate: Boolean) {
            // Both ends use the value AppUtils.dpToPx(context, 4) returns. Raising goes from 0 to
            // it and lowering from it to 0, whatever elevation the view has at the call.
            val startElevation = if (elevate) 0f else AppUtils.dpToPx(context, 4).toFloat()
            val endElevation = if (elevate) AppUtils.dpToPx(context, 4).toFloat() else 0f

            // Ending first stops an unfinished animation from writing its elevation over the new
            // one, and leaves its view at its final elevation.
            animator?.end()
            animator = ValueAnimator.ofFloat(startElevation, endElevation).apply {
                duration = 150
                interpolator = LinearInterpolator()
                // For 150 ms at linear speed, ElevationAnimatorListener with type 0 writes each
                // animated value to the view's elevation.
                addUpdateListener(ElevationAnimatorListener(
                    view, 0
                ))
                start()
            }
        }
}
