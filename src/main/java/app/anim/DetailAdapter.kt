/*
 * Binds paged STask rows into one editable-item layout that shows a title, details, a category
 * label, step progress and a priority or completion icon. Each bind first pushes the task into the
 * binding. It then sets visibility and colors from null fields and the step count, and attaches
 * SpaceClickListener instances to the icon and to the whole row. Each RoutineNameHolder receives
 * the TaskCallback when it is created.
 */
package app.anim

import app.daily_tasks.R
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.callbacks.TaskCallback
import app.coroutine.BaseListAdapter
import app.daily_tasks.databinding.EditableItemBaseBinding
import app.daily_tasks.util.getCategoryIconRes
import app.daily_tasks.util.getPriorityBadge
import app.daily_tasks.util.getStatusColorRes
import app.daily_tasks.util.resolveThemeColor
import D1.STask
import app.ui.adapters.BaseViewHolder
import app.ui.extensions.setFullSpan
import app.ui.extensions.setStrikeThrough
import app.ui.holders.RoutineNameHolder
import app.ui.holders.SpaceClickListener

class DetailAdapter(val callback: TaskCallback) : androidx.paging.PagingDataAdapter<STask, BaseViewHolder>(DIFF_CALLBACK) {


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val holder = holder as RoutineNameHolder
        val item = getItem(position)
        val binding = holder.binding
        // getItem returns null for paging placeholders, and those rows are left unbound.
        item ?: return
        binding.setState(item)
        // The text stays null when the task has no steps. Otherwise step_count_format is filled
        // with doneSteps and then steps, so a task with 2 of 5 steps done supplies 2 and 5.
        binding.setText(if (item.steps < 1) null else binding.tertiaryText.context.getString(
                R.string.step_count_format,
                item.doneSteps,
                item.steps
        ))
        // The title takes the full span only when details, category and step text are all absent.
        binding.txtTitle.setFullSpan(item.details == null && item.categoryName == null && item.steps < 1)
        binding.secondaryText.visibility = if (item.details == null) View.GONE else View.VISIBLE
        // Reads the text set above, so it must run after setText.
        binding.tertiaryText.visibility = if (binding.text == null) View.GONE else View.VISIBLE
        binding.primaryText.visibility = if (item.categoryName == null) View.GONE else View.VISIBLE
        // With no category color the label uses text_secondary. Otherwise the color is resolved
        // from the theme through the category's resource.
        val color = if (item.categoryColor == null) ContextCompat.getColor(binding.primaryText.context, R.color.text_secondary) else binding.primaryText.context.resolveThemeColor(
                item.categoryColor.getCategoryIconRes()!!
        )
        binding.primaryText.setTextColor(color)
        // mutate keeps this tint from reaching other views that share the drawable's state.
        binding.primaryText.compoundDrawables.getOrNull(0)?.mutate()?.setColorFilter(
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        )
        binding.icon.setImageResource(
                if (item.completed) item.priority.getStatusColorRes() else item.priority.getPriorityBadge()
        )
        binding.txtTitle.setStrikeThrough(item.completed)

        // The icon and the row use the same listener class and differ only in the last argument.
        binding.icon.setOnClickListener(SpaceClickListener(holder, item, 0))
        binding.rootLayout.setOnClickListener(SpaceClickListener(holder, item, 1))
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback(12) as androidx.recyclerview.widget.DiffUtil.ItemCallback<STask>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder = RoutineNameHolder(
            EditableItemBaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            callback
        )
        return viewHolder
    }
}
