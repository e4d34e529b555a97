package app.ui.holders

import J0.u0_2
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.databinding.BaseItemBinding

/**
 * Row for a step; TaskStepClickListener type 1 casts its holder to this.
 */
class StepHolder(val binding: BaseItemBinding, val onActionListener: StepsFragmentPosition, val type: Int) : u0_2(binding.root)
