package app.anim

import app.daily_tasks.databinding.AbstractItemBinding
import app.ui.adapters.BaseViewHolder

/** The row holder of [ThemeColorAdapter] (layout list_item_app_widget_preview). */
class SuccessListener(val binding: AbstractItemBinding) : BaseViewHolder(binding.root)
