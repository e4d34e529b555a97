/*
 * Gives a RecyclerView list of steps drag-to-reorder and swipe-left-to-delete behaviour for one of
 * three adapter kinds, picked once by mode. A drag reads the dragged and target steps from the
 * adapter and launches the matching reorder call on the fragment's steps view model. A left swipe
 * hands the step to the fragment's undo handler, so this class never edits the list itself. The
 * start of a drag raises the row's elevation through one shared animator and reports true to the
 * selection callback; clearView lowers it again, reports false and resets translation. While a row
 * is swiped, onChildDraw paints a strip and a delete icon in the gap the row leaves.
 */
package app.ui.touch

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.anim.HeaderViewHolder
import app.anim.ItemAdapter
import app.anim.NoteAdapter
import app.anim.OptionAdapter
import app.compat.ColorCompat
import app.daily_tasks.R
import app.daily_tasks.actions.StepsFragmentCallback
import D1.RStep
import D1.SStep
import D1.Step
import app.daily_tasks.selection.SelectionCallback
import app.daily_tasks.ui.fragments.StepsFragment
import app.daily_tasks.util.AppUtils
import kotlinx.coroutines.launch

// mode 0 serves a NoteAdapter list, 1 an OptionAdapter list, anything else an ItemAdapter list
class SwipeActionCallback(
    private val context: Context,
    callback: StepsFragmentCallback,
    private val mode: Int = 0
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT) {

    /**
     * Shared by all three animateSwipeHint variants, so at most one elevation animation runs at a
     * time; each new call ends the previous one first.
     */
    private var animator: ValueAnimator? = null

    /**
     * The constructor callback held as a SelectionCallback; it gets true when a drag starts and
     * false every time clearView runs, swipes included.
     */
    private val swipeStateListener: SelectionCallback = callback

    /**
     * May be null; onChildDraw then draws only the background strip.
     */
    private val deleteIcon: Drawable? = ColorCompat.getDrawable(context, R.drawable.symbol_delete)
    /**
     * One drawable reused for every row; its bounds are set again on each swipe frame before it is
     * drawn.
     */
    private val background = ColorDrawable(ColorCompat.getColor(context, R.color.background_error))

    /**
     * Returns true in every branch, even when the adapter cast or either peek gives null, so
     * ItemTouchHelper always treats the move as accepted; this method moves nothing in the adapter
     * and only launches the view model reorder.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        when(mode){
            0-> {

                // With an adapter of another type nothing is reordered, but the move is still
                // accepted.
                val adapter = viewHolder.bindingAdapter as? NoteAdapter

                if (adapter != null) {
                    val fromPosition = viewHolder.bindingAdapterPosition
                    val toPosition = target.bindingAdapterPosition

                    // The cast to RStep? lets a null item through to the check below but throws if
                    // the item at that position is some other non-null type.
                    val step = adapter.peek(fromPosition) as RStep?
                    if (step != null) {
                        val replacedStep = adapter.peek(toPosition) as RStep?
                        if (replacedStep != null) {
                            // True when dragging down the list, e.g. from 2 to 5; from 5 to 2 it
                            // is false. The view model gets both steps plus this direction, not
                            // the positions.
                            val isIncrementing = fromPosition < toPosition
                            val viewModel = (adapter.clickListener.fragment).stepsViewModel
                            // Launched rather than awaited, so onMove returns before the reorder
                            // has run.
                            viewModel.viewModelScope.launch {
                                viewModel.reorderRSteps(step, replacedStep, isIncrementing)
                            }
                        }
                    }
                }
                return true

            }
            1-> {

                val adapter = viewHolder.bindingAdapter as? OptionAdapter

                if (adapter != null) {
                    val fromPosition = viewHolder.bindingAdapterPosition
                    val toPosition = target.bindingAdapterPosition

                    // Same flow as mode 0, but with SStep items, the adapter's listener in place
                    // of clickListener, and reorderSSteps.
                    val step = adapter.peek(fromPosition) as SStep?
                    if (step != null) {
                        val replacedStep = adapter.peek(toPosition) as SStep?
                        if (replacedStep != null) {
                            val isIncrementing = fromPosition < toPosition

                            val viewModel = (adapter.listener.fragment).stepsViewModel
                            viewModel.viewModelScope.launch {
                                viewModel.reorderSSteps(step, replacedStep, isIncrementing)
                            }
                        }
                    }
                }
                return true

            }
            else-> {

                val adapter = viewHolder.bindingAdapter as? ItemAdapter

                if (adapter != null) {
                    val fromPosition = viewHolder.bindingAdapterPosition
                    val toPosition = target.bindingAdapterPosition

                    // Same flow for ItemAdapter, with plain Step items and reorderSteps.
                    val step = adapter.peek(fromPosition) as Step?
                    if (step != null) {
                        val replacedStep = adapter.peek(toPosition) as Step?
                        if (replacedStep != null) {
                            val isIncrementing = fromPosition < toPosition

                            val viewModel = (adapter.listener.fragment).stepsViewModel
                            viewModel.viewModelScope.launch {
                                viewModel.reorderSteps(step, replacedStep, isIncrementing)
                            }
                        }
                    }
                }
                return true

            }
        }
        
    }

    /**
     * All three branches give the same answer: header rows get 0 and cannot be dragged, and any
     * other row gets the UP or DOWN flags passed to the constructor.
     */
    override fun getDragDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        when(mode){
            0-> {
                return if (viewHolder is HeaderViewHolder) 0 else super.getDragDirs(recyclerView, viewHolder)
            }
            1->{
                return if (viewHolder is HeaderViewHolder) 0 else super.getDragDirs(recyclerView, viewHolder)
            }
            else->{
                return if (viewHolder is HeaderViewHolder) 0 else super.getDragDirs(recyclerView, viewHolder)
            }
        }
        
    }

    /**
     * Headers likewise cannot be swiped; other rows get LEFT, the only swipe direction given to
     * the constructor.
     */
    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        when(mode){
            0->{return if (viewHolder is HeaderViewHolder) 0 else super.getSwipeDirs(recyclerView, viewHolder)}
            1->{return if (viewHolder is HeaderViewHolder) 0 else super.getSwipeDirs(recyclerView, viewHolder)}
            else->{ return if (viewHolder is HeaderViewHolder) 0 else super.getSwipeDirs(recyclerView, viewHolder) }
        }
        
    }

    /**
     * The swipe only passes the step to the fragment, which shows an undo for it; no item is
     * removed here. The direction test always passes, because LEFT is the only swipe direction
     * allowed.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when(mode){
            0->{
                if (direction == ItemTouchHelper.LEFT) {
                    val adapter = viewHolder.bindingAdapter as? NoteAdapter

                    if (adapter != null) {
                        // Read at the swiped row's current position; a null item or an adapter of
                        // another type means no undo is shown.
                        val step = adapter.peek(viewHolder.bindingAdapterPosition) as RStep?
                        if (step != null) {
                            (adapter.clickListener.fragment).showUndoForStep(step)
                        }
                    }
                }
            }
            1->{
                if (direction == ItemTouchHelper.LEFT) {
                    val adapter = viewHolder.bindingAdapter as? OptionAdapter

                    if (adapter != null) {
                        val step = adapter.peek(viewHolder.bindingAdapterPosition) as SStep?
                        if (step != null) {
                            (adapter.listener.fragment).showUndoForSection(step)
                        }
                    }
                }
            }
            else->{
                if (direction == ItemTouchHelper.LEFT) {
                    val adapter = viewHolder.bindingAdapter as? ItemAdapter

                    if (adapter != null) {
                        val step = adapter.peek(viewHolder.bindingAdapterPosition) as Step?
                        if (step != null) {
                            (adapter.listener.fragment).showUndoForItem(step)
                        }
                    }
                }
            }
        }
        
    }

    /**
     * Only the start of a drag is handled: a swipe, or the null holder sent on return to idle,
     * does nothing, and super is not called. Each mode uses its own hint variant.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when(mode){
            0->{
                if (viewHolder != null) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG){
                        animateSwipeHint(viewHolder.itemView, true)
                        swipeStateListener.invoke(true)
                    }
                }
            }
            1->{
                if (viewHolder != null) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG){
                        animateSwipeHintSecondary(viewHolder.itemView, true)
                        swipeStateListener.invoke(true)
                    }
                }
            }
            else->{
                if (viewHolder != null) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG){
                        animateSwipeHintTertiary(viewHolder.itemView, true)
                        swipeStateListener.invoke(true)
                    }
                }
            }
        }
        
    }

    /**
     * Runs when ItemTouchHelper is done with a row after a drag or swipe. The elevation test
     * lowers only rows a drag raised, since onChildDraw zeroes elevation while swiping.
     * Translation is reset here because super.clearView is not called.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        when(mode){
            0->{
                viewHolder.itemView.let {
                    if (it.elevation > 0f) animateSwipeHint(it, false)
                    swipeStateListener.invoke(false)
                    it.translationX = 0F
                    it.translationY = 0F
                }
            }
            1->{
                viewHolder.itemView.let {
                    if (it.elevation > 0f) animateSwipeHintSecondary(it, false)
                    swipeStateListener.invoke(false)
                    it.translationX = 0F
                    it.translationY = 0F
                }
            }
            else->{
                viewHolder.itemView.let {
                    if (it.elevation > 0f) animateSwipeHintTertiary(it, false)
                    swipeStateListener.invoke(false)
                    it.translationX = 0F
                    it.translationY = 0F
                }
            }
        }
        
    }

    /**
     * super runs first so the row is translated by dX and dY before the strip and icon are drawn
     * for the same frame.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        when(mode){
            0->{
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    val item = viewHolder.itemView

                    // Zeroing elevation while swiping also makes clearView skip the lowering
                    // animation for this row.
                    item.elevation = 0f

                    // dX is negative while the row moves left; at zero or above nothing extra is
                    // drawn.
                    if (dX < 0) {
                        // The strip covers the gap from the row's moved right edge to its laid-out
                        // right edge: with right 1080 and dX -300 it spans x 780 to 1080, 300 px
                        // wide.
                        background.setBounds(
                            item.right + dX.toInt(),
                            item.top,
                            item.right,
                            item.bottom
                        )
                        background.draw(c)

                        deleteIcon?.apply {

                            // icon is centred vertically and inset from the right edge by the same gap
                            val margin = (item.height - intrinsicHeight) / 2
                            val top = item.top + (item.height - intrinsicHeight) / 2
                            // With a 120 px row and a 48 px icon the margin is 36, so the icon
                            // spans top+36 to top+84 and, for right 1080, x 996 to 1044. Its place
                            // does not depend on dX, so it stays put while the strip widens.
                            val left = item.right - margin - intrinsicWidth
                            val right = item.right - margin
                            val bottom = top + intrinsicHeight

                            setBounds(left, top, right, bottom)
                            draw(c)
                        }
                    }
                }
            }
            1->{
                // Swipe drawing identical to mode 0; the modes differ here only in which branch
                // runs.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    val item = viewHolder.itemView

                    item.elevation = 0f

                    if (dX < 0) {
                        background.setBounds(
                            item.right + dX.toInt(),
                            item.top,
                            item.right,
                            item.bottom
                        )
                        background.draw(c)

                        deleteIcon?.apply {

                            val margin = (item.height - intrinsicHeight) / 2
                            val top = item.top + (item.height - intrinsicHeight) / 2
                            val left = item.right - margin - intrinsicWidth
                            val right = item.right - margin
                            val bottom = top + intrinsicHeight

                            setBounds(left, top, right, bottom)
                            draw(c)
                        }
                    }
                }
            }
            else->{
                // Same swipe drawing again for every other mode.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    val item = viewHolder.itemView

                    item.elevation = 0f

                    if (dX < 0) {
                        background.setBounds(
                            item.right + dX.toInt(),
                            item.top,
                            item.right,
                            item.bottom
                        )
                        background.draw(c)

                        deleteIcon?.apply {

                            val margin = (item.height - intrinsicHeight) / 2
                            val top = item.top + (item.height - intrinsicHeight) / 2
                            val left = item.right - margin - intrinsicWidth
                            val right = item.right - margin
                            val bottom = top + intrinsicHeight

                            setBounds(left, top, right, bottom)
                            draw(c)
                        }
                    }
                }
            }
        }
        
    }

    /**
     * canAnimate true animates elevation from 0 to 4 dp, and false from 4 dp back to 0, over 150
     * ms at a constant rate. The view and a flag value are handed to an ElevationAnimatorListener
     * added as the update listener.
     */
    fun animateSwipeHint(view: View, canAnimate: Boolean) {

        // The lowering path starts from a fixed 4 dp, not from the view's present elevation.
        val startValue = if (canAnimate) 0f else AppUtils.dpToPx(context, 4).toFloat()
        val endValue = if (canAnimate) AppUtils.dpToPx(context, 4).toFloat() else 0f

        // Ending first keeps a lowering animation from fighting a raise that is still running
        // on another row, and leaves that row at its final elevation.
        animator?.end()

        // Stored so that the next call of any variant can end this one.
        animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 150L
            interpolator = LinearInterpolator()
            addUpdateListener(ElevationAnimatorListener(view, 0x1))
            start()
        }
    }
    /**
     * Identical to animateSwipeHint except for the flag value passed to ElevationAnimatorListener;
     * used by mode 1.
     */
    fun animateSwipeHintSecondary(view: View, canAnimate: Boolean) {

        val startValue = if (canAnimate) 0f else AppUtils.dpToPx(context, 4).toFloat()
        val endValue = if (canAnimate) AppUtils.dpToPx(context, 4).toFloat() else 0f

        animator?.end()

        animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 150L
            interpolator = LinearInterpolator()
            addUpdateListener(ElevationAnimatorListener(view, 0x3))
            start()
        }
    }
    /**
     * Same again for every other mode, with its own flag value.
     */
    fun animateSwipeHintTertiary(view: View, canAnimate: Boolean) {

        val startValue = if (canAnimate) 0f else AppUtils.dpToPx(context, 4).toFloat()
        val endValue = if (canAnimate) AppUtils.dpToPx(context, 4).toFloat() else 0f

        animator?.end()

        animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 150L
            interpolator = LinearInterpolator()
            addUpdateListener(ElevationAnimatorListener(view, 0x5))
            start()
        }
    }
}
