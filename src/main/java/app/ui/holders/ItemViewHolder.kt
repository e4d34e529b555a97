package app.ui.holders

import app.daily_tasks.databinding.ItemDetailBinding2
import listeners.ItemActionListener
import app.ui.adapters.BaseViewHolder

/**
 * The binding's root becomes the item view, and itemType is stored unchanged.
 */
class ItemViewHolder(val binding: ItemDetailBinding2, val onActionListener: ItemActionListener, val itemType: Int) : BaseViewHolder(binding.root)
