/*
 * Row holder that stores a TaskDetailBaseBinding, a UiActionCallback and an itemType, passing the
 * binding's root to BaseViewHolder.
 */
package app.ui.holders

import app.client.UiActionCallback
import app.daily_tasks.databinding.TaskDetailBaseBinding
import app.ui.adapters.BaseViewHolder

class ClickViewHolder(val binding: TaskDetailBaseBinding, val onClicked: UiActionCallback, val itemType: Int) : BaseViewHolder(binding.root)
