/*
 * View holder tying an editable item binding to the routines action listener for its row.
 */
package app.ui.holders

import app.daily_tasks.databinding.EditableItemBaseBinding
import routines.RoutinesActionListener

class RoutineNameHolder(val binding: EditableItemBaseBinding, val onActionListener: RoutinesActionListener) : app.ui.adapters.BaseViewHolder(binding.root)
