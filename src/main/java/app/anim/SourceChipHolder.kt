package app.anim

import app.daily_tasks.databinding.TextWithStringBinding
import app.model.HeaderRow
import app.ui.adapters.BaseViewHolder

/** A chip of the sources list (SourceListAdapter): its row is selected when its id is the adapter's selected id. */
class SourceChipHolder(val adapter: SourceListAdapter, val binding: TextWithStringBinding) : BaseViewHolder(binding.root) {
    fun isSelected(row: HeaderRow): Boolean = row.id == adapter.selectedId
}
