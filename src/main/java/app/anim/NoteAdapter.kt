/*
 * Shows paged step rows, each with the same layout and a StepHolder built with the adapter's style
 * and click listener. Binding copies an RStep's title, optional time and priority icon into the
 * row and attaches a per-item click listener. Items are compared by the shared DiffCallback(8).
 */
package app.anim

import app.daily_tasks.R
import app.daily_tasks.actions.StepsFragmentPosition
import androidx.paging.PagingDataAdapter
import app.ui.adapters.BaseViewHolder
import D1.RStep
import app.daily_tasks.databinding.BaseItemBinding
import app.daily_tasks.util.AppUtils
import app.daily_tasks.views.setFullSpan
import app.ui.holders.StepHolder
import app.ui.holders.TaskStepClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class NoteAdapter(val style: Int, val clickListener: StepsFragmentPosition) :
  PagingDataAdapter<Any, BaseViewHolder>(DIFF_CALLBACK) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val binding = Y.e_2.S(
      LayoutInflater.from(parent.context), R.layout.list_item_step_2,
      parent, false, null
    ) as BaseItemBinding
    return StepHolder(binding, clickListener, style)
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    holder as StepHolder
    // A null item, such as a paging placeholder, leaves the row as it was. A non-null item that is
    // not an RStep makes the cast throw.
    val item = getItem(position) as RStep? ?: return
    with(holder.binding) {
      val time = item.time
      // When there is no time, the title takes the full span and the date view is gone, so no
      // empty slot is left.
      txtTitle.setFullSpan(time == null)
      txtTitle.text = item.title
      textDate.visibility = if (time == null) View.GONE else View.VISIBLE
      // The text is set even when time is null, but in that case the view is hidden.
      textDate.text = AppUtils.formatTime(holder.style, time)
      imageView.setImageResource(AppUtils.priorityIcon(item.priority))
      rootLayout.setOnClickListener(TaskStepClickListener(holder, item, 1))
    }
  }

  companion object {
    @JvmField
    val DIFF_CALLBACK = DiffCallback(8)
  }

}
