/*
 * Binds paged SStep rows into a single layout with a title and a status or priority image. Clicks
 * go through StepClickListener to the StepsFragmentPosition listener that each ToggleHolder
 * receives at creation.
 */
package app.anim

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.databinding.BaseItemBinding
import app.daily_tasks.util.getPriorityBadge
import app.daily_tasks.util.getStatusColorRes
import D1.SStep
import app.ui.adapters.BaseViewHolder
import app.ui.extensions.setStrikeThrough
import app.ui.holders.StepClickListener
import app.ui.holders.ToggleHolder

class OptionAdapter(val listener: StepsFragmentPosition) : PagingDataAdapter<Any, BaseViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val holder = holder as ToggleHolder
        // Items arrive as Any and are cast to SStep. A null paging placeholder ends the bind.
        val item = getItem(position) as SStep? ?: return
        val binder = holder.binding
        binder.txtTitle.setText(item.title)
        val priority = item.priority
        val completed = item.completed
        // A completed step shows its status resource and is struck through. An open step shows its
        // priority badge.
        var res = if (completed) priority.getStatusColorRes() else priority.getPriorityBadge()
        binder.imageView.setImageResource(res)
        binder.txtTitle.setStrikeThrough(completed)
        // The image and the row share one listener class and differ only in the last argument.
        binder.imageView.setOnClickListener(StepClickListener(holder, item, 0))
        binder.rootLayout.setOnClickListener(StepClickListener(holder, item, 1))
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback(11)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder = ToggleHolder(BaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        return viewHolder
    }
}
