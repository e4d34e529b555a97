package app.anim

import app.daily_tasks.databinding.ItemDetailBinding2
import app.daily_tasks.databinding.LabelBinding
import app.ui.adapters.BaseViewHolder

/** The task row's title view (the item's title is bound to rightText). */
val ItemDetailBinding2.txtTitle get() = rightText

/** A date row of the explorer list; [color] tints the label's background. */
class DateSeparatorViewHolder(val binding: LabelBinding, val color: Int) : BaseViewHolder(binding.root)

/** A row of the explorer list whose page is not loaded yet (shown blank). */
object PendingRow : app.model.ListEntry()
