package app.ui.holders

import app.ui.adapters.BaseViewHolder
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.databinding.BaseItemBinding

/**
 * StepActionClickListener reads the fragment and position from this holder's listener.
 */
class StepDateHolder(val binding: BaseItemBinding, val onActionListener: StepsFragmentPosition, val type: Int) : BaseViewHolder(binding.root)
{
    /** The time format (1 12h, 2 24h) the rows show times in. */
    val viewType: Int get() = type
}
