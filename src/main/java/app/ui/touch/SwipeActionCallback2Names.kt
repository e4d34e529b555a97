package app.ui.touch

import androidx.recyclerview.widget.RecyclerView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.daily_tasks.R

/* The names the space list's swipe callback (SwipeActionCallback2) gives a row and its task. */
val RecyclerView.ViewHolder.a_3: View get() = itemView
val RecyclerView.ViewHolder.s get() = bindingAdapter
fun RecyclerView.ViewHolder.b() = bindingAdapterPosition
val D1.STask.isCompleted get() = completed

/**
 * The end of a picked-up row's background fade: a row being moved is tagged as raised (its drag keeps its
 * elevation) and its elevation rises next; a settled row loses the tag.
 */
class BackupPruner(val isMoving: Boolean, val view: View, val callback: SwipeActionCallback2) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (isMoving) {
            view.setTag(R.id.task_is_delete, "yep")
            callback.elevationAnimator?.start()
        } else {
            view.setTag(R.id.task_is_delete, null)
        }
    }
}

/** The end of a let-go row's lowering: its background fades out next. */
class DatePickerState(val isMoving: Boolean, val callback: SwipeActionCallback2) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!isMoving) callback.alphaAnimator?.start()
    }
}
