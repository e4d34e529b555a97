package app.daily_tasks.copy

import android.app.Dialog
import android.view.View

/** Click listener shared by several views; [kind] picks the action on [target]. */
class ClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The new-task sheet's details button shows the details field and moves there.
            1 -> with(target as app.daily_tasks.databinding.FragmentEditorBaseBinding) {
                edtDetails.visibility = View.VISIBLE
                edtDetails.requestFocus()
            }
            // The postpone dialog's cancel button: cancelling (not just dismissing) lets
            // PostponeActivity's cancel listener finish the activity.
            6 -> (target as Dialog).cancel()
            // The remove-ads screen's translation promo: its dismiss button (R.string.agree beside more_info, the
            // pair HomeStartupTask's prompt gives as its dismiss and action texts) hides the promo.
            9 -> (view.parent as View).visibility = View.GONE
            // TextInputDialog's negative button.
            4 -> (target as Dialog).dismiss()
            // A message dialog's dismiss button runs its cancel action, then closes it.
            5 -> {
                (target as app.dialogs.ConfirmDialog2).onCancel?.invoke()
                target.dismiss()
            }
            // The settings' copy-uncompleted row toggles its switch (whose listener saves it).
            11 -> (target as app.daily_tasks.databinding.BaseSettingsBinding2).switchMaterial.toggle()
            // The steps screen's menu row (export) closes the menu and hands its
            // choice, 1, to the menu's callback; the routines screen's (17) does the same.
            17, 18 -> {
                val popup = target as app.menu.MenuPopup
                popup.dismiss()
                @Suppress("UNCHECKED_CAST")
                (popup.target as (Any?) -> Unit).invoke(1)
            }
            // The pending-routines sheet's retry row reloads its list, its other row
            // closes it; 14-16, the steps screen's retry row, reload its list.
            2, 14, 15, 16 -> (target as androidx.paging.PagingDataAdapter<*, *>).retry()
            3 -> (target as androidx.fragment.app.DialogFragment).dismiss()
            // The categories sheet's add row opens the icon picker for a new category.
            21 -> {
                val holder = target as app.ui.holders.ContextViewHolder
                val sheet = holder.onActionListener.target as app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
                app.dialogs.IconPickerDialog(
                    sheet.requireContext(), null, sheet.args.categoryType,
                    app.daily_tasks.adapters.MultiRoleAdapter(sheet, 18)
                ).show()
            }
            // The priority icon of the task sheet's step entry row steps to the next priority.
            23 -> (target as app.ui.holders.ImageToggleViewHolder).cycleIcon()
        }
    }
}
