package app.ui.holders

import app.ui.adapters.BaseViewHolder
import app.daily_tasks.databinding.ItemDetailBaseBinding
import routines.RoutinesActionListener

/**
 * count (the week start: the first weekday the repeat text lists) and timeFormat are fixed vals, set
 * once when the holder is built.
 */
class RoutineHolder(val binding: ItemDetailBaseBinding, val onActionListener: RoutinesActionListener, val count: Int, val timeFormat: Int) : BaseViewHolder(binding.root)
