/*
 * View holder for a toggle row; @JvmField exposes listener as a plain field holding the
 * onActionListener reference.
 */
package app.ui.holders

import app.ui.adapters.BaseViewHolder
import app.daily_tasks.actions.StepsFragmentPosition
import app.daily_tasks.databinding.BaseItemBinding

class ToggleHolder(val binding: BaseItemBinding, val onActionListener: StepsFragmentPosition) : BaseViewHolder(binding.root)
{
    @JvmField
    val listener: StepsFragmentPosition = onActionListener
}
