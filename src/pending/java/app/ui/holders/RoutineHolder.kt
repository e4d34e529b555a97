package app.ui.holders

import J0.u0_2
import app.daily_tasks.databinding.ItemDetailBaseBinding
import routines.RoutinesActionListener

/**
 * position and viewType are fixed vals, set once when the holder is built.
 */
class RoutineHolder(val binding: ItemDetailBaseBinding, val onActionListener: RoutinesActionListener, val position: Int, val viewType: Int) : u0_2(binding.root)
