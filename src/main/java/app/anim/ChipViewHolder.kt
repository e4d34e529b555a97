package app.anim

import app.daily_tasks.databinding.IconLabelBinding
import app.ui.adapters.BaseViewHolder

/** A row of the new-task sheet's chip list. */
class ChipViewHolder(val binding: IconLabelBinding) : BaseViewHolder(binding.root) {
    /** The row's position in its adapter, -1 while it has none. */
    fun itemPosition(): Int = bindingAdapterPosition
}
