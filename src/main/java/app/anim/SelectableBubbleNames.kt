package app.anim

import android.view.View
import app.daily_tasks.databinding.TextOnlyBinding
import app.ui.adapters.BaseViewHolder
import D1.Category

/** A bubble of the category filter sheet; [owner] is its adapter. */
class SelectableBubbleViewHolder(val owner: SelectableBubbleAdapter, val binding: TextOnlyBinding) : BaseViewHolder(binding.root)

/** A tap on a bubble chooses its category, or unchooses it when it was [selected] at bind time. */
class BubbleClickListener(
    private val owner: SelectableBubbleAdapter,
    private val bubble: Category,
    private val selected: Boolean,
    private val holder: SelectableBubbleViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.listener.e(bubble.id, !selected, holder.bindingAdapterPosition)
    }
}
