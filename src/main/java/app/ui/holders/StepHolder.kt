package app.ui.holders

import app.ui.adapters.BaseViewHolder
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.databinding.BaseItemBinding

/**
 * Row for a step; TaskStepClickListener type 1 casts its holder to this.
 */
class StepHolder(val binding: BaseItemBinding, val onActionListener: StepsFragmentPosition, val type: Int) : BaseViewHolder(binding.root)
{
    /** The time format (1 12h, 2 24h) the rows show times in. */
    val style: Int get() = type
}
