/*
 * Builds a padded, styled TextView in code and binds the fixed label to its only row.
 */
package app.ui.adapters

import android.view.ViewGroup
import android.widget.TextView
import util.BindingAdapters

/** One header row showing [label] above a sheet's list. */
class LabelAdapter(private val label: String) : CategoryFilterAdapter() {
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val text = TextView(parent.context)
        val pad = app.daily_tasks.util.AppUtils.dpToPx(parent.context, 16)
        // Bottom padding is half the rest: a 16dp pad leaves 8dp below the label.
        text.setPadding(pad, pad, pad, pad / 2)
        BindingAdapters.applyStyle(text, 2)
        return BaseViewHolder(text)
    }

    /**
     * The cast holds because onCreateViewHolder always makes a TextView item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.itemView as TextView).text = label
    }
}
