/*
 * Binds category rows and an "add" row into one image-row layout, each with a title, subtitle,
 * tinted icon and click handler. onCreateViewHolder inflates the same binding for every view type
 * and gives each holder the adapter's context and listener. onBindViewHolder fills the views
 * according to the row's type, using the context and binding the holder carries.
 */
package app.anim

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.ActionListener
import app.compat.ColorCompat
import app.coroutine.BaseListAdapter
import app.daily_tasks.R
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.databinding.ImageRowBinding
import app.daily_tasks.util.AppUtils
import app.model.ActionRow
import app.model.AddActionRow
import app.model.CategoryItem
import app.ui.adapters.BaseViewHolder
import app.ui.holders.ContextViewHolder

class ActionsAdapter(
    private val context: Context,
    val listener: ActionListener
) : BaseListAdapter<ActionRow>(diffCallback) {

    companion object {
        val diffCallback = DiffCallback(2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val dataBinding = ImageRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ContextViewHolder(context, dataBinding, listener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ContextViewHolder instances.
        val itemHolder = holder as ContextViewHolder
        val item = getItem(position)
        val context = itemHolder.context
        val binding = itemHolder.binding
        when (item) {
            is CategoryItem -> {
                val category = item.category
                binding.title = category.name
                // getQuantityString picks the plural form from the count and also formats the
                // count into the text, so a count of 1 and a count of 3 can get different
                // wordings.
                context.resources
                    .getQuantityString(
                        R.plurals.task_count, category.count, category.count
                    ).also { binding.subtitle = it }
                binding.icon.setImageResource(R.drawable.ic_label_black_24dp)
                // A color attribute without a mapped resource leaves the icon untinted
                binding.icon.imageTintList =
                    category.colorRes.let { colorAttr: Int? ->
                        if (colorAttr == null) {
                            ColorCompat.getColorStateList(context, R.color.rtlColorPrimary)
                        } else {
                            // A set color value is mapped to a theme attribute first. Resolving
                            // that attribute against the current theme gives the color resource,
                            // so the tint follows the theme.
                            AppUtils.getCategoryIconRes(colorAttr)
                                ?.let {
                                    val typedValue = TypedValue()
                                    // With resolveRefs set to true, resourceId points at the final
                                    // referenced resource rather than at an intermediate
                                    // reference.
                                    context.theme.resolveAttribute(it, typedValue, true)
                                    ColorCompat.getColorStateList(
                                        context, typedValue.resourceId
                                    )
                                }
                        }
                    }

                binding.container.setOnClickListener(
                    ClickHandler(26, itemHolder, category)
                )
            }

            is AddActionRow -> {
                binding.title = context.getString(R.string.add_item)
                // Holders are recycled, so the subtitle and the tint are reset here. Otherwise a
                // category's task count or color could stay on the add row.
                binding.subtitle = null
                binding.icon.setImageResource(R.drawable.ic_add_black_24dp)
                binding.icon.imageTintList = ColorCompat
                    .getColorStateList(context, R.color.rtlColorPrimary)

                binding.container.setOnClickListener(
                    ClickAction(itemHolder, 21)
                )
            }
        }
    }
}
