/*
 * Shows paged Step rows, each with a title, an optional time label, a status or priority icon and
 * two click handlers. Items are typed Any, and each one is cast to Step? at bind. Every holder is
 * a StepDateHolder built with the adapter's listener and viewMode.
 */
package app.anim

import androidx.paging.PagingDataAdapter
import app.daily_tasks.databinding.BaseItemBinding
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.util.ViewUtils
import app.daily_tasks.util2.AppUtils
import app.ui.adapters.BaseViewHolder
import app.ui.holders.StepDateHolder
import app.ui.holders.StepActionClickListener
import D1.Step
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

class ItemAdapter(
    val viewMode: Int,
    val listener: StepsFragmentPosition
) : PagingDataAdapter<Any, BaseViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(14)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = BaseItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StepDateHolder(binding, listener, viewMode)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val stepDateHolder = (holder as StepDateHolder)
        // A null item, such as a paging placeholder, leaves the row unbound.
        val item = getItem(position) as Step? ?: return
        val binding = stepDateHolder.binding
        val title = binding.txtTitle
        // A step without a time gets full span on its title, because the time label is hidden
        // below.
        ViewUtils.setFullSpan(title, item.time == null)
        title.text = item.title
        val hasTime = item.time != null
        binding.textDate.visibility = if (hasTime) VISIBLE else GONE
        // The text is set even when the time is null, because the label is already hidden in that
        // case.
        binding.textDate.text = AppUtils.formatTime12h(stepDateHolder.viewType, item.time)
        val priority = item.priority
        val finished = item.completed
        // A completed step shows the status icon, while an open one shows the priority badge.
        val statusIconRes = if (finished) {
            AppUtils.getStatusColorRes(priority)
        } else {
            AppUtils.getPriorityBadge(priority)
        }
        val imageView = binding.imageView
        imageView.setImageResource(statusIconRes)
        ViewUtils.setStrikeThrough(title, finished)
        // Both listeners are rebuilt per bind so they hold this row's step. Tag 0 goes on the icon
        // and tag 1 on the row.
        val imageClickListener = StepActionClickListener(stepDateHolder, item, 0)
        imageView.setOnClickListener(imageClickListener)
        val stepActionClickListener = StepActionClickListener(stepDateHolder, item, 1)
        binding.rootLayout.setOnClickListener(stepActionClickListener)
    }

}
