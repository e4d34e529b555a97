package app.daily_tasks.actions

import android.view.View
import app.anim.ChipAdapter
import app.anim.ChipViewHolder

/**
 * A list row's click: [kind] picks the action on the row's [holder], [item] and [extra]. Kinds of
 * lists not in the build yet (4 checklist, 5 steps) are not here.
 */
class ClickHandler(
    private val holder: Any,
    private val item: Any?,
    private val extra: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // issue 9 (routines): a chip of a sources list selects its row (the list's selection callback).
            2 -> {
                val position = (holder as app.anim.RestoreSucceeded).bindingAdapterPosition
                if (position != -1) {
                    (extra as app.anim.SourceListAdapter).onSelect.invoke((item as app.model.HeaderRow).id, position)
                }
            }
            // issue 6 (new-task sheet): a chip opens the editor of its field, at the chip.
            3 -> {
                val adapter = item as ChipAdapter
                val position = (holder as ChipViewHolder).itemPosition()
                if (position != -1) {
                    adapter.chips?.get(position)?.let { adapter.onItemClick(it.id, view) }
                }
            }
        }
    }
}
