/*
 * Lists actions as rows. Each category row shows its name with a circle icon tinted by the
 * category color, and an add row shows the new-action label with a plus icon. Items come through
 * BaseListAdapter with the ActionRow diff rule (kind 3), and each row type puts its own click
 * handler on the text view.
 */
package app.anim

import app.common.DispatchingFunction
import app.compat.ColorCompat
import app.coroutine.BaseListAdapter
import app.daily_tasks.R
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.databinding.TextWithStringSetterBinding
import app.daily_tasks.util.AppUtils
import app.model.ActionRow
import app.model.AddActionRow
import app.model.CategoryItem
import app.ui.adapters.BaseViewHolder
import app.ui.holders.CategoryViewHolder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

class ActionListAdapter(
    @JvmField val onItemClick: DispatchingFunction
) : BaseListAdapter<Any>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(
            DataBindingUtil.inflate<TextWithStringSetterBinding>(
                inflater,
                R.layout.text_with_string_setter,
                parent,
                false,
                null
            ),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val categoryViewHolder = holder as CategoryViewHolder
        // A null item, or a row of any other ActionRow type, leaves the recycled holder as it was.
        val row = getItem(position) as ActionRow?
        val textWithStringSetterBinding = categoryViewHolder.binding
        if (row is CategoryItem) {
            val category = (row as CategoryItem).category
            textWithStringSetterBinding.setText(category.name)
            val textView = textWithStringSetterBinding.text as TextView
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outline_circle, 0, 0, 0)
            // Tint the start icon with the category color, or gray when it has none
            textView.compoundDrawables.getOrNull(0)?.mutate()?.setColorFilter(
                PorterDuffColorFilter(
                    if (category.color == null) ColorCompat.getColor(
                        textView.context,
                        R.color.dark_gray2
                    ) else AppUtils.resolveThemeColor(
                        textView.context,
                        AppUtils.getCategoryIconRes(category.color)!!
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            )
            textView.setOnClickListener(ClickHandler(27, categoryViewHolder, category))
            return
        }
        // This branch sets its own text, icon and listener, so a holder reused from a category row
        // keeps none of that row's values. No color filter is applied to the plus icon.
        if (row is AddActionRow) {
            textWithStringSetterBinding.setText(textWithStringSetterBinding.text.context.getString(R.string.action_new_action))
            val textView = textWithStringSetterBinding.text as TextView
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle, 0, 0, 0)
            textView.setOnClickListener(ClickAction(categoryViewHolder, 22))
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = DiffCallback(3)
    }
}
