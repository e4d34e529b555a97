package app.daily_tasks.copy

import android.view.View
import D1.Category
import app.daily_tasks.adapters.MultiRoleAdapter
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.dialogs.IconPickerDialog
import app.ui.holders.CategoryViewHolder
import app.ui.holders.ContextViewHolder

/**
 * Click listener that runs the action selected by [kind] on [target] and [argument]. The kinds
 * whose screens are not in the build yet wait in src/pending/java (same path).
 */
class ClickHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            26 -> {
                val holder = target as ContextViewHolder
                val bsFragment = holder.onActionListener.target as CategoriesBottomSheet
                IconPickerDialog(
                    bsFragment.requireContext(),
                    argument as Category,
                    bsFragment.args.categoryType,
                    MultiRoleAdapter(bsFragment, 18)
                ).show()
            }
            27 -> (target as CategoryViewHolder).onCategorySelected(argument as Category)
        }
    }
}
