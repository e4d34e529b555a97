/*
 * Shows chips from a plain list, with stable ids. submitChips inserts the first list whole and
 * diffs each later list with ChipDiffCallback, which reads the old list from this adapter. Binding
 * sets each label and its click handlers. For the chip with id 2, binding also adds a one-shot
 * layout listener that caps the chip's width.
 */
package app.anim

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.daily_tasks.actions.ClickHandler
import app.daily_tasks.copy.ClickHandler as CopyClickHandler
import app.daily_tasks.databinding.IconLabelBinding
import app.model.Chip
import app.ui.adapters.BaseDiffCallback
import app.ui.adapters.BaseViewHolder
import app.ui.adapters.CategoryFilterAdapter
import kotlin.jvm.internal.Ref

class ChipAdapter(
    val onItemClick: (Any?, Any?) -> Any?,
    val onItemLongClick: (Any?) -> Any?
) : CategoryFilterAdapter() {

     init {
        setHasStableIds(true)
    }
    var chips: List<Chip>? = null

    override fun getItemCount(): Int = chips?.size ?: 0
    /**
     * Stable ids come from chip ids; a missing list or a missing id gives 0.
     */
    override fun getItemId(position: Int): Long = chips?.get(position)?.id?.toLong() ?: 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = IconLabelBinding.inflate(
           LayoutInflater.from(parent.context), parent, false)
        return ChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val vh = holder as ChipViewHolder
        val chip = chips?.get(position) ?: return
        with (vh.binding) {
            txtChip.text = chip.label
            // Chip 2 gets its width capped once laid out
            if (chip.id == 2) {
                // The Ref gives the listener a handle to itself so it can unregister after its
                // first layout pass. Mode 0 selects the chip branch.
                val ref = Ref.ObjectRef<Any>()
                ref.element =
                    LayoutAnimationListener(txtChip, ref, this, 0)
                txtChip.viewTreeObserver.addOnGlobalLayoutListener(ref.element as ViewTreeObserver.OnGlobalLayoutListener)
            }
            container.setOnClickListener (
                ClickHandler(vh, this@ChipAdapter, this, 3)
            )
            icon.setOnClickListener (
                CopyClickHandler(24, vh, this@ChipAdapter)
            )
        }
    }

    fun submitChips(newChips: List<Chip>) {
        if (chips == null) {
            chips = newChips
            notifyItemRangeInserted(0, newChips.size)
        } else {
            // The diff runs before chips is replaced, because the callback takes the adapter's
            // current list as the old one. Dispatching after the swap keeps getItemCount in step
            // with the notifications.
            val result = BaseDiffCallback.calculateDiff(ChipDiffCallback(this, newChips))
            chips = newChips
            result.dispatchUpdatesTo(this)
        }
    }
}
