package app.ui.holders

import J0.u0_2
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.databinding.BaseItemBinding

/**
 * Holds a BaseItemBinding row and its StepsFragmentPosition listener; no other state.
 */
class ToggleHolder(val binding: BaseItemBinding, val onActionListener: StepsFragmentPosition) : u0_2(binding.root)
