/*
 * Shows paged RTask rows through a data-binding class. Each bind stores the task in the binding,
 * raises one dirty flag and then drives the row's views straight from the task's fields. The note,
 * time, step and category indicators are shown only for fields that are present. The category text
 * and its leading icon share one color, taken from the task or from the secondary text color. A
 * new click handler holding the holder and task is attached on every bind.
 */
package app.anim

import app.daily_tasks.R
import app.client.UiActionCallback
import app.daily_tasks.copy.ClickHandler
import D1.RTask
import app.daily_tasks.databinding.TaskDetailBaseBinding
import app.daily_tasks.databinding.TaskDetailBinding
import app.daily_tasks.util.AppUtils
import app.ui.extensions.setFullSpan
import app.ui.holders.ClickViewHolder
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TaskItemAdapter(val style:Int,val clickListener: UiActionCallback ) : androidx.paging.PagingDataAdapter<RTask, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = Y.e_2.S(inflater, R.layout.list_item_pending_routine, parent, false, null) as TaskDetailBaseBinding
    return ClickViewHolder(binding,clickListener,style)
  }

  override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position: Int) {
    holder as ClickViewHolder
    val task = getItem(position)
    val binding = holder.binding
    if (task == null) return
    // Sets the binding's data variable and schedules a rebind
    val bindingImpl = binding as TaskDetailBinding
    bindingImpl.mData = task
    // The flag is or-ed in while holding the binding's monitor, so the read-modify-write cannot
    // lose bits set at the same moment by another holder of that lock.
    synchronized(bindingImpl) {
      bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
    }
    bindingImpl.C()
    bindingImpl.V()
    binding.setTimeText(AppUtils.formatTime(holder.style, task.time))
    val stepCount = task.stepCount
    // A step count below 1 yields null, so no count text appears. imgSteps below follows
    // mCountText rather than stepCount.
    binding.setCountText(if (stepCount < 1) null else stepCount.toString())
    // The title spans the full width only when the task has no note, time, category or steps. A
    // task with just a note keeps the narrower span.
    binding.txtTitle.setFullSpan(
      task.note == null && task.time == null && task.category == null && task.stepCount < 1
    )
    binding.imgNote.visibility = if (task.note == null) View.GONE else View.VISIBLE
    binding.imgTime.visibility = if (task.time == null) View.GONE else View.VISIBLE
    binding.imgSteps.visibility = if (binding.mCountText == null) View.GONE else View.VISIBLE
    binding.txtCategory.visibility = if (task.category != null) View.VISIBLE else View.GONE
    // A set categoryColor must parse to a non-null value, or the !! throws.
    val color = if (task.categoryColor == null) {
      val context = binding.txtCategory.context
      androidx.core.content.ContextCompat.getColor(context, R.color.text_secondary)
    } else {
      val context = binding.txtCategory.context
      val parsedColor = AppUtils.parseColor(task.categoryColor)
      AppUtils.resolveColor(context, parsedColor!!)
    }
    binding.txtCategory.setTextColor(color)
    val compoundDrawables = binding.txtCategory.compoundDrawables
    // Only the first compound drawable, at the start of the text, is tinted. mutate() keeps the
    // tint off other views that use the same drawable.
    val drawable = compoundDrawables.getOrNull(0) as Drawable?
    drawable?.mutate()?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    binding.imgPriority.setImageResource(AppUtils.priorityIcon(task.priority))
    binding.rootLayout.setOnClickListener(ClickHandler(29, holder, task))

  }
  companion object {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val DIFF_CALLBACK = DiffCallback(6) as androidx.recyclerview.widget.DiffUtil.ItemCallback<RTask>
  }
}
