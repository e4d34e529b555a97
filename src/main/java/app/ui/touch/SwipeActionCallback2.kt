/*
 * Handles drag-to-reorder and swipe gestures on task rows for an ItemTouchHelper. A drag onto a
 * routine that is not completed launches moveTask in the SpaceFragment's view model. A left swipe
 * calls deleteTask, and a right swipe navigates to the pager dialog with the task's title and id.
 * A drag start raises the row through animateSwipeState and sends true to callback; clearView
 * lowers a raised row and sends false.
 */
package app.ui.touch

import androidx.core.graphics.drawable.toBitmap
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.anim.AnimatedViewHolder
import app.anim.DetailAdapter
import app.daily_tasks.R
import app.daily_tasks.actions.SpaceFragmentAction
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.util.AppUtils
import D1.STask
import app.ui.holders.RoutineNameHolder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Drag flags 3 are ItemTouchHelper UP | DOWN and swipe flags 12 are LEFT | RIGHT; getDragDirs and
 * getSwipeDirs narrow these per row.
 */
class SwipeActionCallback2(
	val context: Context,
	val callback: SpaceFragmentAction
) : ItemTouchHelper.SimpleCallback(3, 12) {
	
	/**
	 * Holds the latest pair from animateSwipeState. One pair is shared by all rows, and each call
	 * cancels the old pair before replacing it.
	 */
	var alphaAnimator: ValueAnimator? = null
	var elevationAnimator: ValueAnimator? = null
	
	/**
	 * Rasterised once per callback. If getDrawable returns null, onChildDraw paints only the
	 * background on that side.
	 */
	val leftIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.track_off)?.toBitmap()
	val leftBackground = ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.red300))
	val rightIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.circle_outline)?.toBitmap()
	val rightBackground = ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.yellow300))
	/**
	 * Serves both as the icon's gap from the row edge and as how far the row must move before any
	 * of the icon shows.
	 */
	val iconMargin = AppUtils.dpToPx(context, 24)
	
	/**
	 * Only a RoutineNameHolder whose state is known and not completed gets the default drag directions. A null binding or
	 * state, or any other holder, gets 0.
	 */
	override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = when {
		// disable dragging tasks in completed routines
		viewHolder is RoutineNameHolder && viewHolder.binding?.state?.isCompleted == false -> super.getDragDirs(recyclerView, viewHolder)
		else -> 0
	}
	
	/**
	 * AnimatedViewHolder rows get 0, and every other row gets the default swipe directions.
	 */
	override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = when {
		viewHolder is AnimatedViewHolder -> 0
		else -> super.getSwipeDirs(recyclerView, viewHolder)
	}
	
	/**
	 * Only a drag start, action state 2 (ItemTouchHelper.ACTION_STATE_DRAG), raises the row and
	 * sends true to callback. A swipe start or a null holder returns right after the super call.
	 */
	override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
		super.onSelectedChanged(viewHolder, actionState)
		// 2: dragging
		if (viewHolder == null || actionState != 2) return
		
		val itemView = viewHolder.a_3
		
		animateSwipeState(itemView, true)
		callback.invoke(true)
	}
	
	/**
	 * A swiped row had its elevation forced to 0 in onChildDraw, so it skips the lowering animation. A
	 * dragged row animates back down.
	 */
	override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
		super.clearView(recyclerView, viewHolder)
		val itemView = viewHolder.a_3
		
		if (itemView.elevation > 0f) {
			animateSwipeState(itemView, false)
		}
		
		// False is sent on every clearView, so a swipe, which never sent true, still ends with
		// false.
		callback.invoke(false)
		
		itemView.translationX = 0f
		itemView.translationY = 0f
	}
	
	/**
	 * Returns false, refusing the move, unless target is a RoutineNameHolder whose state is known
	 * and not completed. It returns true even when s is not a DetailAdapter or peek finds no task,
	 * and in that case nothing is launched.
	 */
	override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
		if (target is RoutineNameHolder) {
			if (target.binding?.state?.isCompleted == false) { // completed routine discard move events
				val adapter = viewHolder.s as? DetailAdapter ?: return true
				val from = viewHolder.b()
				val to = target.b()
				val task = adapter.peek(from) ?: return true
				val swap = adapter.peek(to) ?: return true
				val isDragUp = from < to
				
				with(adapter.callback.fragment as SpaceFragment) {
					with(viewModel) {
						// moveTask runs later in the view model scope, so onMove returns before it has
						// run.
						viewModelScope.launch { moveTask(task, swap, isDragUp) }
					}
				}
				return true
			}
		}
		return false
	}
	
	/**
	 * The super call applies the row's offset. During a swipe, this method then paints the
	 * uncovered area: red with the left icon when dX is negative, yellow with the right icon when
	 * it is positive.
	 */
	override fun onChildDraw(
		canvas: Canvas,
		recyclerView: RecyclerView,
		viewHolder: RecyclerView.ViewHolder,
		dX: Float,
		dY: Float,
		actionState: Int,
		isCurrentlyActive: Boolean
	) {
		super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
		
		val itemView = viewHolder.a_3
		
		when (actionState) {
			// swiping
			1 -> {
				// Keeping a swiped row flat lets clearView tell a swipe, at elevation 0, apart
				// from a drag that needs lowering.
				itemView.elevation = 0f
				
				if (dX < 0) {
					// left
					leftBackground.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
					leftBackground.draw(canvas)
					
					// Without an icon, only the background is drawn and onChildDraw ends here.
					val icon = leftIcon ?: return
					val iconSpace    = (itemView.height - icon.height) / 2
					val iconTop      = itemView.top + iconSpace
					val iconRight    = itemView.right - iconMargin
					// The icon is revealed from its right edge. With iconMargin 72, icon width 48,
					// right 1080 and dX -100, source is (20, 0, 48, h) and destination x runs from
					// max(980, 960) = 980 to 1008. Both are 28 wide, and at |dX| 120 the whole
					// icon shows.
					val iconsRect    = Rect(icon.width - min(abs(dX.toInt()) - iconMargin, icon.width), 0, icon.width, icon.height)
					val itemViewRect = Rect(
						max(itemView.right + dX.toInt(), iconRight - icon.width), iconTop,
						iconRight, iconTop + icon.height
					)
					
					canvas.drawBitmap(icon, iconsRect, itemViewRect, null)
				}
				
				// dX is positive here; the yellow area runs from the item's left edge over the dX it has moved.
				if (dX > 0) {
					// right
					rightBackground.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
					rightBackground.draw(canvas)
					
					val icon = rightIcon ?: return
					val iconSpace    = (itemView.height - icon.height) / 2
					val iconTop      = itemView.top + iconSpace
					// This mirrors the left side, revealing the icon from its left edge. With
					// iconMargin 72, width 48 and dX 100, source is (0, 0, 28, h) and destination
					// x runs from 72 to min(100, 120) = 100.
					val iconsRect    = Rect(0, 0, min(dX.toInt() - iconMargin, icon.width), icon.height)
					val itemViewRect = Rect(iconMargin, iconTop, min(dX.toInt(), iconMargin + icon.width), iconTop + icon.height)
					
					canvas.drawBitmap(icon, iconsRect, itemViewRect, null)
				}
			}
			
			// dragging
			2 -> if (itemView.getTag(R.id.task_is_delete) == "yep") Unit
			else itemView.elevation = 0f
		}
	}
	
	/**
	 * Direction 4 (ItemTouchHelper.LEFT) deletes the peeked task, and 8 (RIGHT) navigates for it.
	 * A non-DetailAdapter s or a missing task does nothing.
	 */
	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
		when (direction) {
			// swiped left
			4 -> (viewHolder.s as? DetailAdapter)?.let { adapter ->
				adapter.peek(viewHolder.b())?.let { task ->
					(adapter.callback.fragment as SpaceFragment).deleteTask(task, false)
				}
			}
			// swiped right
			8 -> (viewHolder.s as? DetailAdapter)?.let { adapter ->
				adapter.peek(viewHolder.b())?.let { task ->
					val fragment = adapter.callback.fragment as SpaceFragment
					val navController = u3.e_2.r(fragment)
					
					val routineTitle = task.title
					val routineId = task.taskId
					
					// navigate only while the space screen is the current destination
					val destination = navController.currentDestination
					if (destination != null && destination.id == R.id.spaceFragment) {
						val bundle = Bundle()
						bundle.putString("title", routineTitle)
						bundle.putLong("taskId", routineId)
						bundle.putString("date", null)
						bundle.putInt("taskType", 3)
						navController.navigate(R.id.action_spaceFragment_to_pagerDialog, bundle)
					}
				}
			}
		}
	}
	
	/**
	 * Builds two 150 ms linear animators: alpha 0 to 255 and elevation 0 to swipe_elevation_raised
	 * when isMoving, both reversed otherwise. Only the alpha animator is started when moving, and
	 * only the elevation animator when not.
	 */
	fun animateSwipeState(view: View, isMoving: Boolean) {
		val colorBackground = AppUtils.resolveThemeColor(context, android.R.attr.colorBackground)
		
		val colorFrom = if (isMoving) 0 else 255
		val colorTo = if (isMoving) 255 else 0
		
		alphaAnimator?.cancel()
		alphaAnimator = ValueAnimator.ofInt(colorFrom, colorTo).also {
			it.duration = 150L
			it.interpolator = LinearInterpolator()
			it.addUpdateListener(ColorAnimatorListener(view, colorBackground))
		}
		
		val elevationFrom = context.resources.getDimension(R.dimen.swipe_elevation_raised)
		
		val elevationBegin = if (isMoving) 0f else elevationFrom
		val elevationEnd   = if (isMoving) elevationFrom else 0f
		
		elevationAnimator?.cancel()
		elevationAnimator = ValueAnimator.ofFloat(elevationBegin, elevationEnd).also {
			it.duration = 150L
			it.interpolator = LinearInterpolator()
			it.addUpdateListener(ElevationAnimatorListener(view, 4))
		}
		
		alphaAnimator?.addListener(BackupPruner(isMoving, view, this))
		elevationAnimator?.addListener(DatePickerState(isMoving, this))
		
		if (isMoving) alphaAnimator?.start()
		else elevationAnimator?.start()
	}
}
