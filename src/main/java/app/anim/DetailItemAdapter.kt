/*
 * Fills each Task row of a list with its time, a done-of-total steps line, category color, status
 * or priority icon and click handlers. onCreateViewHolder always builds an ItemViewHolder, and
 * onBindViewHolder relies on that when it casts. Data binding fields (item, description, title)
 * are set first. Later visibility checks read the title field back, so that order must hold. Each
 * text view is shown only when the Task field it depends on is present.
 */
package app.anim

import app.compat.ColorCompat
import app.coroutine.BaseListAdapter
import app.daily_tasks.R
import app.daily_tasks.databinding.ItemDetailBinding2
import app.daily_tasks.util.ViewUtils
import app.daily_tasks.util2.AppUtils
import app.ui.adapters.BaseViewHolder
import actions.TaskActionHandler as TaskItemListener
import D1.Task
import app.ui.holders.HomeClickListener
import app.ui.holders.ItemViewHolder
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

/**
 * Binds Task rows through data binding fields plus a few direct view updates.
 */
class DetailItemAdapter(
    val viewMode: Int,
    val listener: TaskItemListener
) : BaseListAdapter<Task>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(15)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemDetailBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding, listener, viewMode)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val detailHolder = holder as ItemViewHolder
        // A null item leaves the row as it was last bound.
        val item = getItem(position) ?: return

        val binding = detailHolder.binding
        binding.item = item
        binding.description = AppUtils.formatTime12h(detailHolder.itemType, item.time)
        val steps = item.steps
        // A step count below 1 means no steps, so the title becomes null. For example, doneSteps 2
        // and steps 5 gives R.string.d_from_d formatted with 2 and 5.
        when (steps < 1) {
            true -> null
            else -> binding.tertiaryText.context.getString(
                R.string.d_from_d, item.doneSteps, steps
            )
        }.also { binding.title = it }
        val rightView = binding.rightText
        val detail = item.details
        val category = item.categoryName
        // This is true only when the row has no details, no time, no category and no steps, so the
        // right text is the row's only content.
        val spaced =
            detail == null && item.time == null && category == null && steps < 1
        ViewUtils.setFullSpan(rightView, spaced)
        binding.secondaryText.visibility =
            if (item.details != null) VISIBLE else GONE
        binding.leftText.visibility =
            if (item.time != null) VISIBLE else GONE
        // This reads the binding's title set just above, so it must stay after that assignment.
        binding.tertiaryText.visibility =
            if (binding.title != null) VISIBLE else GONE
        val showPrimary = category != null
        val primaryView = binding.primaryText
        when (showPrimary) {
            true -> VISIBLE
            else -> GONE
        }.let { binding.primaryText.visibility = it }
        // Without a category color the text uses R.color.primaryColor. Otherwise a theme attribute
        // comes from getCategoryIconRes, and the `!!` throws if that lookup returns null.
        val colorInt = when (val categoryColor = item.categoryColor) {
            null -> ColorCompat.getColor(
                primaryView.context,
                R.color.primaryColor
            )

            else -> {
                val iconRes = AppUtils.getCategoryIconRes(categoryColor)
                val context = primaryView.context
                AppUtils.resolveThemeColor(context, iconRes!!)
            }
        }
        primaryView.setTextColor(colorInt)

        val drawables = primaryView.compoundDrawables
        val drawableStart = drawables.getOrNull(0)
        if (drawableStart != null) {
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // uses of the same resource.
            val mutated = drawableStart.mutate()
            if (mutated != null) {
                val colorFilter = PorterDuffColorFilter(
                    colorInt, PorterDuff.Mode.SRC_IN
                )
                mutated.colorFilter = colorFilter
            }
        }
        val priority = item.priority
        val finished = item.completed
        // A completed task shows the status icon, while an open task shows the priority badge.
        val iconRes = if (finished) {
            AppUtils.getStatusColorRes(priority)
        } else {
            AppUtils.getPriorityBadge(priority)
        }
        val imageView = binding.iconImage
        imageView.setImageResource(iconRes)
        ViewUtils.setStrikeThrough(rightView, finished)
        // Both listeners are rebuilt on every bind so they capture this row's current item. Tag 0
        // goes on the icon and tag 1 on the whole row.
        val imageClickListener = HomeClickListener(detailHolder, item, 0)
        imageView.setOnClickListener(imageClickListener)
        val rowClickListener = HomeClickListener(detailHolder, item, 1)
        binding.rootLayout.setOnClickListener(rowClickListener)
    }

}
