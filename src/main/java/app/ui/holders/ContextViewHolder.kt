/*
 * Row holder that stores an Android Context alongside its ImageRowBindingBase and
 * ItemActionListener; only the binding's root goes to BaseViewHolder.
 */
package app.ui.holders

import android.content.Context
import app.daily_tasks.databinding.ImageRowBindingBase
import listeners.ItemActionListener
import app.ui.adapters.BaseViewHolder

class ContextViewHolder(
    val context: Context,
    val binding: ImageRowBindingBase,
    val onActionListener: ItemActionListener
) : BaseViewHolder(binding.root)
