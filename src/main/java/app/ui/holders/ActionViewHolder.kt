package app.ui.holders

import app.daily_tasks.databinding.ItemDetailBinding2
import explorer.ExplorerActionListener
import app.ui.adapters.BaseViewHolder

/**
 * TaskClickListener reads fragment, explorerType and explorerId from this holder's listener.
 */
class ActionViewHolder(val binding: ItemDetailBinding2, val onActionListener: ExplorerActionListener, val itemType: Int) : BaseViewHolder(binding.root)
{
    /** The time format the row's time is shown in (the listener's explorerId), as ChatAdapter reads it. */
    val context: Int get() = onActionListener.explorerId
}
