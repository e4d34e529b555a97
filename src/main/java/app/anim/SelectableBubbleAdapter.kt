/*
 * Renders categories as text bubbles laid out in rows of two, with rounded outer corners.
 * Selection is held as ids in selectedIds, and groupSize, read on every bind, decides which corner
 * background each position gets. Callers must keep both current and rebind rows to show changes.
 * Each bind colors the text by selection and attaches a BubbleClickListener.
 */
package app.anim

import android.view.LayoutInflater
import android.view.ViewGroup
import app.compat.ColorCompat
import app.coroutine.BaseListAdapter
import app.daily_tasks.R
import app.daily_tasks.databinding.TextOnlyBinding
import app.daily_tasks.util.AppUtils
import D1.Category
import app.daily_tasks.copy.SheetActionDispatcher
import app.ui.adapters.BaseViewHolder

class SelectableBubbleAdapter(
    val listener: SheetActionDispatcher
) : BaseListAdapter<Category>(diffCallback) {

    var selectedIds: MutableList<Long> = ArrayList()
    var groupSize = 0

    companion object {
        val diffCallback = DiffCallback(4)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableBubbleViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val vh = holder as SelectableBubbleViewHolder
        val bubble = getItem(position) ?: return
        val binding = vh.binding
        val owner = vh.owner
        binding.text = bubble.name
        // The selected state is captured at bind time and passed to the click listener, so it
        // stays stale until the row is rebound.
        val selected = owner.selectedIds.contains(bubble.id)
        val rNum = vh.adapterPosition
        with (binding.textView) {
            setOnClickListener (BubbleClickListener(owner, bubble, selected, vh))
            setTextColor( when {
                selected -> AppUtils.resolveThemeColor(context, R.attr.colorOnPrimary)
                else -> ColorCompat.getColor(context, R.color.rtlColorPrimary)
            })
            // Positions 0 and 1 are matched first. With groupSize 6, positions map as 0 top-left,
            // 1 top-right, 2 and 3 inner, 4 bottom-left and 5 bottom-right. With groupSize 5, odd
            // position 3 stays inner and position 4 alone takes bottom-left.
            val background = when (rNum) {
                // outer top left
                0 ->  when (owner.groupSize) {
                    // groupSize 2 splits a single row into a left half and a right half; groupSize
                    // 1 uses a single left shape.
                    2 -> if (selected) R.drawable.left_half else R.drawable.left_half_unselected
                    1 -> if (selected) R.drawable.left_selected else R.drawable.left_unselected
                    else -> if (selected) R.drawable.top_left else R.drawable.top_left_unselected
                }
                // outer top right
                1 -> when (owner.groupSize) {
                    2 -> if (selected) R.drawable.right_half else R.drawable.right_half_unselected
                    else -> if (selected) R.drawable.top_right else R.drawable.top_right_unselected
                }
                // outer last one row left
                owner.groupSize - 2 -> if (rNum % 2 != 0) {
                    if (selected) R.drawable.selected else R.drawable.unselected
                } else {
                    if (selected) R.drawable.bottom_left else R.drawable.bottom_left_unselected
                }
                // last item: right when odd, left when even
                owner.groupSize - 1 -> when (rNum % 2) {
                    1 -> if (selected) R.drawable.bottom_right else R.drawable.bottom_right_unselected
                    0 -> if (selected) R.drawable.bottom_left else R.drawable.bottom_left_unselected
                    else -> if (selected) R.drawable.selected else R.drawable.unselected
                }
                //others inner
                else -> if (selected) R.drawable.selected else R.drawable.unselected
            }
            setBackgroundResource(background)
        }
    }
}
