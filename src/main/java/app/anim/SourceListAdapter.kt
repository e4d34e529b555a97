/*
 * Shows a row of selectable filter chips for header rows (loading, error or named category) and
 * tracks which chip is selected. select moves the selection by redrawing the old and new
 * positions. Each bind restyles a chip as filled or outlined according to the holder's selection
 * check. The first time a selected chip is bound while the stored position is still 0, its
 * position is sent once to onItemClick.
 */
package app.anim

import app.common.DispatchingFunction
import app.common.SelectHandler
import app.compat.ColorCompat
import app.coroutine.BaseListAdapter
import app.daily_tasks.R
import app.daily_tasks.actions.ClickHandler
import app.daily_tasks.databinding.TextWithStringBinding
import app.model.HeaderRow
import app.model.CategoryRow
import app.model.LoadingRow
import app.model.ErrorRow
import app.daily_tasks.util.AppUtils
import app.ui.adapters.BaseViewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import kotlin.NoWhenBranchMatchedException

class SourceListAdapter(
    @JvmField val onItemClick: DispatchingFunction?,
    @JvmField val onSelect: SelectHandler
) : BaseListAdapter<Any>(DIFF_CALLBACK) {
    /**
     * Adapter position of the chip drawn as selected; select redraws it before replacing it.
     */
    @JvmField
    var selectedPosition = 0

    @JvmField
    var selectedId = -1L

    /**
     * Set after the first report, so later binds of a selected chip never call onItemClick again.
     */
    private var selectionReported = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SourceChipHolder(
            this,
            DataBindingUtil.inflate<TextWithStringBinding>(
                inflater,
                R.layout.list_item_cat_filter,
                parent,
                false,
                null
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val chipHolder = holder as SourceChipHolder
        val row = getItem(position) as HeaderRow? ?: return
        val binding: TextWithStringBinding = chipHolder.binding
        val sourceListAdapter = chipHolder.adapter
        if (chipHolder.isSelected(row)) {
            // Only the first selection is reported
            if (!sourceListAdapter.selectionReported && sourceListAdapter.selectedPosition == 0) {
                sourceListAdapter.selectionReported = true
                sourceListAdapter.onItemClick?.invoke(
                    chipHolder.bindingAdapterPosition
                )
            }
            sourceListAdapter.selectedPosition = chipHolder.bindingAdapterPosition
        }
        // Any HeaderRow that is not one of these three row types throws here.
        binding.stringValue = when (row) {
            is LoadingRow -> binding.text.context.getString(R.string.app_loading)
            is ErrorRow -> binding.text.context.getString(R.string.error_connection)
            is CategoryRow -> (row as CategoryRow).name
            else -> throw NoWhenBranchMatchedException()
        }
        val textView = binding.text as TextView
        // Background and text color are set on every bind, so a recycled chip never keeps the look
        // of its previous row.
        textView.setBackgroundResource(
            if (chipHolder.isSelected(row)) R.drawable.chip_list_fill else R.drawable.chip_list_border
        )
        textView.setTextColor(
            if (chipHolder.isSelected(row))
                AppUtils.resolveThemeColor(binding.text.context, R.attr.colorOnPrimary)
            else
                ColorCompat.getColor(binding.text.context, R.color.dark_gray2)
        )
        binding.text.setOnClickListener(
            ClickHandler(
                chipHolder,
                row,
                sourceListAdapter!!,
                2
            )
        )
    }

    /** The name the screens' selection callbacks call [select] by. */
    fun selectItem(position: Int, id: Long) = select(position, id)

    fun select(position: Int, id: Long) {
        this.selectedId = id
        // The old position has to be notified before it is replaced, otherwise the previously
        // selected chip would not be redrawn. For example, moving from 0 to 3 redraws rows 0 and 3
        // and then stores 3.
        notifyItemChanged(this.selectedPosition)
        notifyItemChanged(position)
        this.selectedPosition = position
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = DiffCallback(1)
    }
}
