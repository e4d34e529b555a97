/*
 * Row holder that only stores a TextWithStringSetterBinding and an onCategorySelected
 * DispatchingFunction; its root view comes from the binding.
 */
package app.ui.holders

import app.common.DispatchingFunction
import app.daily_tasks.databinding.TextWithStringSetterBinding
import app.ui.adapters.BaseViewHolder

class CategoryViewHolder(
    val binding: TextWithStringSetterBinding,
    val onCategorySelected: DispatchingFunction
) :
    BaseViewHolder(binding.root)
