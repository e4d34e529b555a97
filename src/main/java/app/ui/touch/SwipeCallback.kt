/*
 * Drives drag-to-reorder and swipe actions for two lists via ItemTouchHelper: mode 0 serves the
 * routines list (TaskAdapter), mode 1 the home task list (DetailItemAdapter), and every override
 * branches on it. Starting a drag animates the item's elevation up and tells the listener true;
 * clearView lowers it, tells the listener false and resets its translation. Moves pass the source
 * item, target item and direction to the fragment's view model in a coroutine; a left swipe shows
 * the deleted snackbar, a right swipe opens the task editor. While swiping, onChildDraw paints a
 * colored strip and icon behind the item.
 */
package app.ui.touch

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG
import androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE
import androidx.recyclerview.widget.ItemTouchHelper.DOWN
import androidx.recyclerview.widget.ItemTouchHelper.LEFT
import androidx.recyclerview.widget.ItemTouchHelper.RIGHT
import androidx.recyclerview.widget.ItemTouchHelper.UP
import androidx.recyclerview.widget.RecyclerView
import app.anim.TaskAdapter
import app.callbacks.SelectionCallback
import app.daily_tasks.R
import app.daily_tasks.actions.HomeFragmentConsumer
import app.daily_tasks.actions.RoutinesFragmentCallback
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.util.AppUtils
import app.ui.holders.RoutineHolder
import app.anim.DetailItemAdapter
import app.ui.holders.ItemViewHolder
import kotlinx.coroutines.launch

/**
 * One instance serves a single list; the constructor chosen fixes mode, and with it the adapter,
 * holder and fragment types every override casts to.
 */
class SwipeCallback : ItemTouchHelper.SimpleCallback {
    private val context: Context
    /**
     * Held as SelectionCallback and cast back to RoutinesFragmentCallback or HomeFragmentConsumer
     * by mode; each constructor sets mode and listener together, so the cast matches.
     */
    private val listener: SelectionCallback
    /**
     * ContextCompat.getDrawable can return null; drawing then skips the icon, and its size counts
     * as 0 in the layout math.
     */
    private val deleteIcon: Drawable?
    private val editIcon: Drawable?
    private val deleteBackground: ColorDrawable
    private val editBackground: ColorDrawable
    /**
     * Pixel gap between an icon and the item's outer edge, 24 dp converted once at construction.
     */
    private val iconMargin: Int
    /**
     * Only 0 and 1 are ever set; every when block tests for 0 and sends anything else down the
     * home branch.
     */
    private val mode: Int
    /**
     * The last elevation animation started by either animate method, kept so the next call can end
     * it first.
     */
    private var animator: ValueAnimator? = null

    /**
     * Константы:
     *  - 0 → RoutinesFragment (TaskAdapter)
     *  - 1 → HomeFragment     (DetailItemAdapter)
     */
    constructor(
        context: Context,
        listener: RoutinesFragmentCallback
    ) : super(
        UP or DOWN,
        LEFT or RIGHT
    ) {
        // The super arguments make UP|DOWN the default drag directions and LEFT|RIGHT the default
        // swipe directions, which getDragDirs and getSwipeDirs return through super.
        mode = 0
        this.context = context
        this.listener = listener

        // Drawables and colors are resolved once here and reused on every onChildDraw frame; the
        // error color backs delete and the primary container color backs edit.
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
        deleteBackground = ColorDrawable(
            ContextCompat.getColor(context, R.color.error)
        )
        editIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit)
        editBackground = ColorDrawable(
            ContextCompat.getColor(context, R.color.md_theme_primaryContainer)
        )
        iconMargin = AppUtils.dpToPx(context, 24)
    }

    constructor(
        context: Context,
        listener: HomeFragmentConsumer
    ) : super(
        UP or DOWN,
        LEFT or RIGHT
    ) {
        // Same setup as the routines constructor; only mode and the listener type differ.
        mode = 1
        this.context = context
        this.listener = listener

        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
        deleteBackground = ColorDrawable(
            ContextCompat.getColor(context, R.color.error)
        )
        editIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit)
        editBackground = ColorDrawable(
            ContextCompat.getColor(context, R.color.md_theme_primaryContainer)
        )
        iconMargin = AppUtils.dpToPx(context, 24)
    }

    /**
     * Reacts only when a drag starts; swipes and the idle state (null holder) do nothing here, so
     * lowering is left to clearView.
     */
    override fun onSelectedChanged(pViewHolder: RecyclerView.ViewHolder?, pActionState: Int) {
        when (mode) {
            0 -> {
                // RoutinesFragment …
                if (pViewHolder != null && pActionState == ACTION_STATE_DRAG) {
                    val viewHolder: View = pViewHolder.itemView
                    animateRoutineBackground(viewHolder, true)
                    (listener as RoutinesFragmentCallback).invoke(true)
                }
            }
            else -> {
                // HomeFragment …
                if (pViewHolder != null && pActionState == ACTION_STATE_DRAG) {
                    val viewHolder: View = pViewHolder.itemView
                    animateTaskBackground(viewHolder, true)
                    (listener as HomeFragmentConsumer).invoke(true)
                }
            }
        }
    }

    /**
     * Called when a drag or swipe ends; super is not called, so this method alone lowers the row
     * and clears the offsets left by the gesture.
     */
    override fun clearView(pRecyclerView: RecyclerView, pViewHolder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                // RoutinesFragment …
                val viewHolder: View = pViewHolder.itemView
                // A swiped row had its elevation zeroed in onChildDraw, so only a row raised by a
                // drag is animated back down from 4 dp.
                if (viewHolder.elevation > 0) {
                    animateRoutineBackground(viewHolder, false)
                }
                (listener as RoutinesFragmentCallback).invoke(false)
                // super.onChildDraw applied this translation during the gesture; without the reset
                // the view would stay shifted.
                viewHolder.translationX = 0f
                viewHolder.translationY = 0f
            }
            else -> {
                // HomeFragment …
                val viewHolder: View = pViewHolder.itemView
                if (viewHolder.elevation > 0) {
                    animateTaskBackground(viewHolder, false)
                }
                (listener as HomeFragmentConsumer).invoke(false)
                viewHolder.translationX = 0f
                viewHolder.translationY = 0f
            }
        }
    }

    override fun getDragDirs(
        pRecyclerView: RecyclerView,
        pViewHolder: RecyclerView.ViewHolder
    ): Int {
        return when (mode) {
            // Only RoutineHolder rows drag; any other holder, such as a header, returns 0, so no
            // drag can start on it.
            0 -> {
                // RoutinesFragment: запрещаем перетаскивание для хедера
                if (pViewHolder !is RoutineHolder) 0 else super.getDragDirs(
                    pRecyclerView,
                    pViewHolder
                )
            }
            else -> {
                // HomeFragment: запрещаем перетаскивание для выполненных задач
                val taskHolder = pViewHolder as? ItemViewHolder
                val task = taskHolder?.binding?.item
                // No drag for a non-ItemViewHolder (the safe cast gives null), an unbound item or
                // a completed task; other tasks get UP|DOWN from super.
                if (task == null || task.isCompleted) {
                    0
                } else {
                    super.getDragDirs(pRecyclerView, pViewHolder)
                }
            }
        }
    }

    override fun getSwipeDirs(
        pRecyclerView: RecyclerView,
        pViewHolder: RecyclerView.ViewHolder
    ): Int {
        return when (mode) {
            // Swiping follows the same RoutineHolder rule as dragging.
            0 -> {
                // RoutinesFragment: запрещаем swipe для хедера
                if (pViewHolder !is RoutineHolder) 0 else super.getSwipeDirs(
                    pRecyclerView,
                    pViewHolder
                )
            }
            else -> {
                // HomeFragment: запрещаем swipe для хедеров (the day's progress row, the native ad)
                if (pViewHolder !is ItemViewHolder) {
                    // Unlike dragging, completed tasks can still be swiped; only the holder type
                    // is checked here.
                    0
                } else {
                    super.getSwipeDirs(pRecyclerView, pViewHolder)
                }
            }
        }
    }

    override fun onMove(
        pRecyclerView: RecyclerView,
        pViewHolder: RecyclerView.ViewHolder,
        pTarget: RecyclerView.ViewHolder
    ): Boolean {
        // The adapter is not reordered here; the move is only sent to the view model, and the
        // Boolean tells ItemTouchHelper whether this target counts as a move.
        return when (mode) {
            0 -> {
                // RoutinesFragment (TaskAdapter)
                if (pTarget !is RoutineHolder) return false
                // A missing TaskAdapter, or a missing item at either position below, returns true
                // without sending anything.
                val adapter = pViewHolder.bindingAdapter as? TaskAdapter ?: return true
                val from = pViewHolder.bindingAdapterPosition
                val to = pTarget.bindingAdapterPosition
                val sourceItem = adapter.peek(from) ?: return true
                val targetItem = adapter.peek(to) ?: return true
                // Direction comes from adapter positions: dragging from 2 onto 5 gives true
                // (down), from 5 onto 2 gives false.
                val isMovingDown = from < to
                val callback = adapter.callback
                // Hard cast: throws unless the adapter callback's component is a RoutinesFragment.
                val fragment: RoutinesFragment = callback.generatedComponent as RoutinesFragment
                val vModel = fragment.viewModel
                // moveRoutine runs in viewModelScope, so onMove returns at once and the work is
                // tied to the view model's lifetime rather than to this gesture.
                vModel.viewModelScope.launch {
                    vModel.moveRoutine(sourceItem, targetItem, isMovingDown)
                }
                true
            }
            else -> {
                // HomeFragment (DetailItemAdapter)
                val taskHolder = pTarget as? ItemViewHolder ?: return false
                // A target that is not a task row, has no bound item or is completed returns
                // false, and no move is reported.
                val task = taskHolder.binding?.item ?: return false
                if (task.isCompleted) return false
                val adapter = pViewHolder.bindingAdapter as? DetailItemAdapter ?: return true
                val from = pViewHolder.bindingAdapterPosition
                val to = taskHolder.bindingAdapterPosition
                // getItem may return null for a position; then true is returned with nothing sent,
                // as in mode 0.
                val sourceItem = adapter.getItem(from) ?: return true
                val targetItem = adapter.getItem(to) ?: return true
                val isMovingDown = from < to
                val listener = adapter.listener
                // Hard cast on the adapter listener's fragment: throws unless it is a
                // HomeFragment.
                val fragment: HomeFragment = listener.fragment as HomeFragment
                val vModel = fragment.viewModel
                vModel.viewModelScope.launch {
                    vModel.moveTask(sourceItem, targetItem, isMovingDown)
                }
                true
            }
        }
    }

    override fun onSwiped(pViewHolder: RecyclerView.ViewHolder, pDirection: Int) {
        when (mode) {
            0 -> {
                // RoutinesFragment (TaskAdapter)
                when (pDirection) {
                    LEFT -> {
                        val adapter = pViewHolder.bindingAdapter as? TaskAdapter ?: return
                        val task = adapter.peek(pViewHolder.bindingAdapterPosition) ?: return
                        // The swiped task and its fragment go to the snackbar helper; this method
                        // does not remove the item from the adapter itself.
                        RoutinesFragment.showDeletedSnackbar(adapter.callback.generatedComponent as RoutinesFragment, task)
                    }
                    RIGHT -> {
                        val adapter = pViewHolder.bindingAdapter as? TaskAdapter ?: return
                        val task = adapter.peek(pViewHolder.bindingAdapterPosition) ?: return
                        // Declared and called at once; it reads the adapter and task from the
                        // enclosing scope.
                        fun editTask() {
                            val fragment: RoutinesFragment =
                                adapter.callback.generatedComponent as RoutinesFragment
                            val navController: NavController = fragment.findNavController()
                            val title: String? = task.title
                            val id: Long = task.taskId
                            val currentDestination: NavDestination? = navController.currentDestination
                            // Navigation runs only while routinesFragment is current, since the
                            // action id below starts there; otherwise the swipe ends without
                            // navigating.
                            if (
                                currentDestination != null &&
                                currentDestination.id == R.id.routinesFragment
                            ) {
                                // Editor arguments for a routine are its title and id, a null date
                                // and taskType 2; the home branch sends the task's own date and
                                // taskType 1.
                                val bundle = Bundle()
                                bundle.putString("title", title)
                                bundle.putLong("taskId", id)
                                bundle.putString("date", null)
                                bundle.putInt("taskType", 2)
                                navController.navigate(
                                    R.id.action_routinesFragment_to_fragmentTaskAdd,
                                    bundle
                                )
                            }
                        }
                        editTask()
                    }
                }
            }
            else -> {
                // HomeFragment (DetailItemAdapter)
                when (pDirection) {
                    LEFT -> {
                        val adapter = pViewHolder.bindingAdapter as? DetailItemAdapter ?: return
                        val task = adapter.getItem(pViewHolder.bindingAdapterPosition) ?: return
                        HomeFragment.showDeletedSnackbar(adapter.listener.fragment as HomeFragment, task)
                    }
                    RIGHT -> {
                        val adapter = pViewHolder.bindingAdapter as? DetailItemAdapter ?: return
                        val task = adapter.getItem(pViewHolder.bindingAdapterPosition) ?: return
                        fun editTaskInstance() {
                            val fragment: HomeFragment =
                                adapter.listener.fragment as HomeFragment
                            val navController: NavController = fragment.findNavController()
                            val title: String? = task.title
                            val id: Long = task.taskId
                            // Home tasks carry their own date, and it is passed to the editor as
                            // is.
                            val date: String? = task.date
                            val currentDestination: NavDestination? = navController.currentDestination
                            // Navigate is called only while homeFragment is the current destination,
                            // where this action id is defined.
                            if (
                                currentDestination != null &&
                                currentDestination.id == R.id.homeFragment
                            ) {
                                val bundle = Bundle()
                                bundle.putString("title", title)
                                bundle.putLong("taskId", id)
                                bundle.putString("date", date)
                                bundle.putInt("taskType", 1)
                                navController.navigate(
                                    R.id.action_dailyTaskDetailFragment_to_fragmentTaskAdd,
                                    bundle
                                )
                            }
                        }
                        editTaskInstance()
                    }
                }
            }
        }
    }

    /**
     * Runs on every frame of a drag or swipe; super applies the translation, then a swipe draws
     * its backdrop on the same canvas in RecyclerView coordinates.
     */
    override fun onChildDraw(
        pC: Canvas,
        pRecyclerView: RecyclerView,
        pViewHolder: RecyclerView.ViewHolder,
        pDX: Float,
        pDY: Float,
        pActionState: Int,
        pIsCurrentlyActive: Boolean
    ) {
        when (mode) {
            0 -> {
                // RoutinesFragment (TaskAdapter)
                super.onChildDraw(pC, pRecyclerView, pViewHolder, pDX, pDY, pActionState, pIsCurrentlyActive)
                // Drags get no backdrop; only swipes draw.
                if (pActionState == ACTION_STATE_SWIPE) {
                    val viewHolder: View = pViewHolder.itemView
                    // Zeroing elevation during a swipe removes the shadow and later tells
                    // clearView not to animate this row down.
                    viewHolder.elevation = 0f
                    val margin: Int = iconMargin
                    val intrinsicHeightEdit: Int = editIcon?.intrinsicHeight ?: 0
                    val intrinsicHeightDelete: Int = deleteIcon?.intrinsicHeight ?: 0
                    // Centers the icon vertically: a row with top 200, height 160 and a 48 px icon
                    // gives top 200 + (160 - 48) / 2 = 256 and bottom 304.
                    val iconTopEdit: Int = viewHolder.top + (viewHolder.height - intrinsicHeightEdit) / 2
                    val iconBottomEdit: Int = intrinsicHeightEdit + iconTopEdit
                    val intrinsicWidthEdit: Int = editIcon?.intrinsicWidth ?: 0
                    // The edit icon sits iconMargin px from the canvas's left edge, not from the
                    // item's left.
                    val iconLeftEdit: Int = margin
                    val iconRightEdit: Int = margin + intrinsicWidthEdit
                    val intrinsicWidthDelete: Int = deleteIcon?.intrinsicWidth ?: 0
                    // The delete icon's right edge is iconMargin px inside the item's right edge.
                    val iconRightDelete: Int = viewHolder.right - margin
                    val iconLeftDelete: Int = viewHolder.right - margin - intrinsicWidthDelete
                    val iconTopDelete: Int = viewHolder.top + (viewHolder.height - intrinsicHeightDelete) / 2
                    val iconBottomDelete: Int = intrinsicHeightDelete + iconTopDelete
                    // Negative dX is a left swipe (delete), positive a right swipe (edit); a dX of
                    // 0 draws nothing.
                    if (pDX < 0) {
                        val bg: ColorDrawable = deleteBackground
                        // The strip runs from where the item's right edge now is to its resting
                        // right edge: right 1080 with dX -300 covers 780 to 1080.
                        bg.setBounds(
                            viewHolder.right + pDX.toInt(),
                            viewHolder.top,
                            viewHolder.right,
                            viewHolder.bottom
                        )
                        bg.draw(pC)
                        // The icon keeps a fixed spot while the strip grows; it is drawn beneath
                        // the row, so it shows once the row has slid past it.
                        val icon: Drawable? = deleteIcon
                        icon?.let {
                            it.setBounds(iconLeftDelete, iconTopDelete, iconRightDelete, iconBottomDelete)
                            it.draw(pC)
                        }
                    } else if (pDX > 0) {
                        val bg: ColorDrawable = editBackground
                        // The strip's right edge is the item's left plus pDX, so pDX 300 fills
                        // the 300 px the item has moved.
                        bg.setBounds(
                            viewHolder.left,
                            viewHolder.top,
                            viewHolder.left + pDX.toInt(),
                            viewHolder.bottom
                        )
                        bg.draw(pC)
                        val icon: Drawable? = editIcon
                        icon?.let {
                            it.setBounds(iconLeftEdit, iconTopEdit, iconRightEdit, iconBottomEdit)
                            it.draw(pC)
                        }
                    }
                }
            }
            else -> {
                // HomeFragment (DetailItemAdapter)
                super.onChildDraw(pC, pRecyclerView, pViewHolder, pDX, pDY, pActionState, pIsCurrentlyActive)
                // Same geometry and colors as the routines branch.
                if (pActionState == ACTION_STATE_SWIPE) {
                    val viewHolder: View = pViewHolder.itemView
                    viewHolder.elevation = 0f
                    val margin: Int = iconMargin
                    val intrinsicHeightDelete: Int = deleteIcon?.intrinsicHeight ?: 0
                    val intrinsicWidthDelete: Int = deleteIcon?.intrinsicWidth ?: 0
                    val iconTopDelete: Int = viewHolder.top + (viewHolder.height - intrinsicHeightDelete) / 2
                    val iconBottomDelete: Int = intrinsicHeightDelete + iconTopDelete
                    val iconRightDelete: Int = viewHolder.right - margin
                    val iconLeftDelete: Int = viewHolder.right - margin - intrinsicWidthDelete

                    val intrinsicHeightEdit: Int = editIcon?.intrinsicHeight ?: 0
                    val intrinsicWidthEdit: Int = editIcon?.intrinsicWidth ?: 0
                    val iconTopEdit: Int = viewHolder.top + (viewHolder.height - intrinsicHeightEdit) / 2
                    val iconBottomEdit: Int = intrinsicHeightEdit + iconTopEdit
                    val iconLeftEdit: Int = margin
                    val iconRightEdit: Int = margin + intrinsicWidthEdit

                    if (pDX < 0) {
                        val bg: ColorDrawable = deleteBackground
                        bg.setBounds(
                            viewHolder.right + pDX.toInt(),
                            viewHolder.top,
                            viewHolder.right,
                            viewHolder.bottom
                        )
                        bg.draw(pC)
                        val icon: Drawable? = deleteIcon
                        icon?.let {
                            it.setBounds(iconLeftDelete, iconTopDelete, iconRightDelete, iconBottomDelete)
                            it.draw(pC)
                        }
                    } else if (pDX > 0) {
                        val bg: ColorDrawable = editBackground
                        bg.setBounds(
                            viewHolder.left,
                            viewHolder.top,
                            viewHolder.left + pDX.toInt(),
                            viewHolder.bottom
                        )
                        bg.draw(pC)
                        val icon: Drawable? = editIcon
                        icon?.let {
                            it.setBounds(iconLeftEdit, iconTopEdit, iconRightEdit, iconBottomEdit)
                            it.draw(pC)
                        }
                    }
                }
            }
        }
    }

    /**
     * Animates elevation linearly between 0 and 4 dp over 150 ms, upward when toActive and
     * downward otherwise.
     */
    private fun animateRoutineBackground(view: View, toActive: Boolean) {
        // Starts from the fixed end value, not from the view's current elevation, so lowering
        // always runs from 4 dp.
        val startElevation = if (toActive) 0f else AppUtils.dpToPx(context, 4).toFloat()
        val endElevation = if (toActive) AppUtils.dpToPx(context, 4).toFloat() else 0f

        val currentAnimator = animator
        // Ends an unfinished lift or lowering, possibly on another view, at its final elevation
        // before this one starts.
        currentAnimator?.end()
        // The update listener writes elevation on each frame; the new animator replaces the field
        // so a later call can end it.
        animator = ValueAnimator
            .ofFloat(startElevation, endElevation)
            .apply {
                duration = 150
                interpolator = LinearInterpolator()
                addUpdateListener {
                    view.elevation = it.animatedValue as Float
                }
                start()
            }
    }

    /**
     * Body matches animateRoutineBackground; an instance calls only the one that matches its mode.
     */
    private fun animateTaskBackground(view: View, toActive: Boolean) {
        val startElevation = if (toActive) 0f else AppUtils.dpToPx(context, 4).toFloat()
        val endElevation = if (toActive) AppUtils.dpToPx(context, 4).toFloat() else 0f

        val currentAnimator = animator
        // As above, an unfinished animation is ended at its target elevation before the new one
        // starts.
        currentAnimator?.end()
        animator = ValueAnimator
            .ofFloat(startElevation, endElevation)
            .apply {
                duration = 150
                interpolator = LinearInterpolator()
                addUpdateListener {
                    view.elevation = it.animatedValue as Float
                }
                start()
            }
    }
}

// Home's task (D1.Task) and its deletion with undo under the names mode 1 uses
private val D1.Task.isCompleted: Boolean
    get() = completed

/**
 * Lets mode 1's left swipe call HomeFragment.showDeletedSnackbar as the routines branch does; it
 * only forwards the fragment and task to showTaskSnackbar.
 */
private fun HomeFragment.Companion.showDeletedSnackbar(fragment: HomeFragment, task: D1.Task) =
    HomeFragment.showTaskSnackbar(fragment, task)
