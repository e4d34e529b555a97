package popup

import D1.Category
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.daily_tasks.R
import app.daily_tasks.databinding.BaseListItemBinding
import app.daily_tasks.util.AppUtils
import app.ui.adapters.BaseViewHolder

/**
 * The new-task sheet's category popup (popup_category): the categories of the sheet's type, then a
 * "new category" row. A row hands its category to [listener], the last row hands null (the sheet then
 * opens the icon picker to create one).
 */
class LoadingPopup(private val context: Context, private val listener: (Any?) -> Unit) : PopupWindow(context) {
    private val binding: BaseListItemBinding =
        Y.e_2.S(LayoutInflater.from(context), R.layout.popup_category, null, false, null)

    init {
        setBackgroundDrawable(null)
        setAnimationStyle(R.style.PopupAnimation)
        isFocusable = true
        inputMethodMode = INPUT_METHOD_NOT_NEEDED
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        elevation = AppUtils.dpToPx(context, 4).toFloat()
        binding.recycler.layoutManager = LinearLayoutManager(context)
        contentView = binding.root
    }

    /**
     * Shows the categories [holder] keeps (category type, categories) below [anchor]: lifted 12dp when
     * opened from a chip ([fromChip]), shifted 8dp sideways from the sheet's button. [selectedId] marks the
     * draft's category (-1 none).
     */
    fun showFor(holder: Pair<*, *>?, anchor: View, fromChip: Boolean, selectedId: Long) {
        val categories = (holder?.second as? List<*>)?.filterIsInstance<Category>() ?: emptyList()
        binding.recycler.adapter = Rows(categories, selectedId)
        if (fromChip) showAsDropDown(anchor, 0, AppUtils.dpToPx(context, -12))
        else showAsDropDown(anchor, AppUtils.dpToPx(context, 8), 0)
    }

    private inner class Rows(private val categories: List<Category>, private val selectedId: Long) :
        RecyclerView.Adapter<BaseViewHolder>() {
        override fun getItemCount(): Int = categories.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val row = TextView(parent.context)
            val pad = AppUtils.dpToPx(parent.context, 12)
            row.setPadding(pad, pad, pad, pad)
            return BaseViewHolder(row)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val row = holder.itemView as TextView
            val category = categories.getOrNull(position)
            row.text = category?.name ?: context.getString(R.string.new_category)
            row.isActivated = category != null && category.id == selectedId
            row.setOnClickListener {
                dismiss()
                listener(category)
            }
        }
    }
}
