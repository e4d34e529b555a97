/*
 * Compares ChipAdapter's current chips, as the old list, with a new list. A null old list counts
 * as empty, so the callback must run before the adapter stores the new list.
 */
package app.anim

import app.model.Chip
import app.ui.adapters.BaseDiffCallback

class ChipDiffCallback(
    private val adapter: ChipAdapter,
    private val newChips: List<Chip>
) : BaseDiffCallback() {
    override fun getOldListSize(): Int = adapter.chips?.size ?: 0
    override fun getNewListSize(): Int = newChips.size

    /**
     * Items match by id and contents by equality.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        ((adapter.chips?.get(oldItemPosition))?.id == newChips[newItemPosition].id)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = adapter.chips?.get(oldItemPosition)
        return oldItem == newChips[newItemPosition]
    }
}
