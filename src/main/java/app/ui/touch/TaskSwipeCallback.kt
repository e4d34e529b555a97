/*
 * Handles horizontal swipes on the explorer's task list. A left swipe deletes the task through
 * ExplorerFragment.deleteTask, and a right swipe opens the steps screen for it. While a row is
 * being swiped, onChildDraw paints a coloured strip and an icon in the space the row uncovers:
 * delete on the right for a left swipe, archive on the left for a right swipe. Date separator rows
 * cannot be swiped, and no row can be dragged.
 */
package app.ui.touch

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.anim.ChatAdapter
import app.anim.DateSeparatorViewHolder
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.ExplorerFragment
import app.daily_tasks.util.AppUtils
import app.model.ListEntry
import app.model.TaskItem

class TaskSwipeCallback(context: Context) : ItemTouchHelper.SimpleCallback(0,
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT){

        /**
         * The drawables, colours and margin are built once per callback from its context and then
         * reused on every drawn frame.
         */
        val deleteIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.swipe_delete_icon)
        val deleteBackground = ColorDrawable(ContextCompat.getColor(context, R.color.delete_red))
        val archiveIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.swipe_archive_icon)
        val archiveBackground = ColorDrawable(ContextCompat.getColor(context, R.color.archive_red))
        /**
         * Gap in pixels, from AppUtils.dpToPx(context, 24), placed between an icon and the side it
         * is drawn against.
         */
        val iconMargin = AppUtils.dpToPx(context, 24)

        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Date rows return 0 so they cannot be swiped.
            return if (viewHolder is DateSeparatorViewHolder) 0
            else super.getSwipeDirs(recyclerView, viewHolder)
        }

        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        /**
         * Rows whose adapter is not a ChatAdapter, or whose item is not a TaskItem, are ignored.
         * In both branches the adapter's listener owner must be an ExplorerFragment, or the cast
         * throws.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            when (direction){
                ItemTouchHelper.LEFT -> {
                    (viewHolder.bindingAdapter as? ChatAdapter)?.let { adapter ->
                        (adapter.getItemAt(viewHolder.bindingAdapterPosition) as? ListEntry)?.let { entry ->
                            (entry as? TaskItem)?.let { taskItem ->
                                taskItem.task.let { task ->
                                    ExplorerFragment.deleteTask(adapter.listener.owner as ExplorerFragment, task)
                                }
                            }
                        }
                    }
                }
                //navigate with the swiped task, only from the expected destination
                ItemTouchHelper.RIGHT -> {
                    (viewHolder.bindingAdapter as? ChatAdapter)?.let { adapter ->
                        (adapter.getItemAt(viewHolder.bindingAdapterPosition) as? ListEntry)?.let { entry ->
                            (entry as? TaskItem)?.let { taskItem ->
                                taskItem.task.let { task ->
                                    val navController = (adapter.listener.owner as ExplorerFragment).findNavController()
                                    val title = task.title
                                    val id = task.taskId
                                    val date = task.date
                                    // The Navigation component throws when the current destination
                                    // has no such action, so navigating only while the explorer is
                                    // current keeps the action id valid.
                                    if (navController.currentDestination?.id == R.id.explorerFragment) {
                                        // The bundle carries the task's title, id and date, plus
                                        // taskType 1, as arguments for the steps destination.
                                        val bundle = Bundle()
                                        bundle.putString("title", title)
                                        bundle.putLong("taskId", id)
                                        bundle.putString("date", date)
                                        bundle.putInt("taskType", 1)
                                        navController.navigate(R.id.action_explorerFragment_to_stepsFragment, bundle)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Puts the row back at its resting place once ItemTouchHelper has finished with it.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            val view = viewHolder.itemView
            // Reset translation
            view.translationX = 0f
            view.translationY = 0f
        }

        override fun onChildDraw(c: Canvas,
                                 recyclerView: RecyclerView,
                                 viewHolder: RecyclerView.ViewHolder,
                                 dX: Float,
                                 dY: Float,
                                 actionState: Int,
                                 isCurrentlyActive: Boolean
        ) {
            // The default drawing first moves the row by dX. ItemTouchHelper calls this from its
            // item-decoration onDraw, which runs before the rows are drawn, so the strip and icon
            // painted below appear behind the row.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            val view = viewHolder.itemView

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
                // Setting 0 after super overrides any elevation the default drawing gave the
                // active row, so the swiped row stays flat over its strip.
                view.elevation = 0f
                val iconMargin = iconMargin
                when {
                    dX < 0 -> {
                        // The strip runs from the row's right edge back by the swipe distance.
                        // With view.right 1080 and dX -300, it covers x 780 to 1080.
                        deleteBackground.setBounds(view.right + dX.toInt(), view.top, view.right, view.bottom)
                        deleteBackground.draw(c)
                        val deleteIcon = deleteIcon
                        if (deleteIcon != null) {
                            // Centres the icon vertically in the row. A 200 px row and a 72 px
                            // icon give top 64, so the icon spans view.top + 64 to view.top + 136.
                            val top = (view.height - deleteIcon.intrinsicHeight) / 2
                            // The icon sits iconMargin in from the row's right edge at a fixed
                            // place, whatever dX is. Because it is painted behind the row, only
                            // the part the row has uncovered shows.
                            val left = view.right - iconMargin - deleteIcon.intrinsicWidth
                            val right = view.right - iconMargin
                            deleteIcon.setBounds(left, view.top + top, right, view.top + top + deleteIcon.intrinsicHeight)

                            deleteIcon.draw(c)
                        }
                    }
                    dX > 0 -> {
                        // The right edge is the row's left plus dX, so the coloured strip grows with
                        // the swipe distance.
                        archiveBackground.setBounds(view.left, view.top, view.left + dX.toInt(), view.bottom)

                        archiveBackground.draw(c)

                        val archiveIcon = archiveIcon
                        // getDrawable returns a nullable drawable. Without an icon, the strip is
                        // still drawn.
                        if (archiveIcon != null) {
                            val top = (view.height - archiveIcon.intrinsicHeight) / 2

                            // The archive icon's left is iconMargin, measured from the canvas's
                            // left edge rather than from view.left. Its right edge adds the icon's
                            // intrinsic width.
                            val left = iconMargin
                            val right = left + archiveIcon.intrinsicWidth
                            archiveIcon.setBounds(left, view.top + top, right, view.top + top + archiveIcon.intrinsicHeight)

                            archiveIcon.draw(c)
                        }
                    }
                }
            }
        }
}
