package app.daily_tasks.actions

import android.view.View
import app.anim.ChipAdapter
import app.anim.ChipViewHolder

/**
 * A list row's click: [kind] picks the action on the row's [holder], [item] and [extra].
 */
class ClickHandler(
    private val holder: Any,
    private val item: Any?,
    private val extra: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // A chip of a sources list selects its row (the list's selection callback).
            2 -> {
                val position = (holder as app.anim.SourceChipHolder).bindingAdapterPosition
                if (position != -1) {
                    (extra as app.anim.SourceListAdapter).onSelect.invoke((item as app.model.HeaderRow).id, position)
                }
            }
            // A chip of the new-task sheet opens the editor of its field, at the chip.
            3 -> {
                val adapter = item as ChipAdapter
                val position = (holder as ChipViewHolder).itemPosition()
                if (position != -1) {
                    adapter.chips?.get(position)?.let { adapter.onItemClick(it.id, view) }
                }
            }
            // The check of a step row of the task sheet (4 a space task's, 5 a task's)
            // toggles the step at the row's position.
            4 -> {
                val row = holder as app.ui.holders.SubStepNoteHolder
                if (row.bindingAdapterPosition != -1) row.onActionListener(row.bindingAdapterPosition)
            }
            5 -> {
                val row = holder as app.ui.holders.SubStepNoteHolderAlt
                if (row.bindingAdapterPosition != -1) row.onActionListener(row.bindingAdapterPosition)
            }
        }
    }
}
