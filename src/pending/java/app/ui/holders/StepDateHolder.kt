package app.ui.holders

import J0.u0_2
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.databinding.BaseItemBinding

/**
 * StepActionClickListener reads the fragment and position from this holder's listener.
 */
class StepDateHolder(val binding: BaseItemBinding, val onActionListener: StepsFragmentPosition, val type: Int) : u0_2(binding.root)
