/*
 * Handles taps in the icon-picker form. A numeric action code picks which icon view to select in
 * the IconPickerDialog. Code 8 validates the typed name, then adds a new Category or updates the
 * edited one through the dialog's listener, and dismisses.
 */
package app.dialogs

import android.view.View
import app.daily_tasks.R
import app.daily_tasks.databinding.AbstractFormBinding
import app.daily_tasks.util2.getTrimmedTextOrNull
import D1.Category

class DialogClickHandler(
    private val dialog: IconPickerDialog,
    private val binding: AbstractFormBinding,
    private val action: Int,
) : View.OnClickListener {

    /**
     * Without an explicit code, the handler is the save action, 8.
     */
    constructor(binding: AbstractFormBinding, dialog: IconPickerDialog) : this(
        dialog,
        binding,
        8
    )

    // Action 8 saves the entered name and icon; the others select an icon.
    override fun onClick(view: View) {
        // Codes 0 to 7 select imgC2 to imgC9 and 9 selects imgC0. Any other code, including
        // negatives, selects imgC1.
        when (action) {
            0 -> {
                dialog.selectIcon(binding.imgC2)
            }
            1 -> {
                dialog.selectIcon(binding.imgC3)
            }
            2 -> {
                dialog.selectIcon(binding.imgC4)
            }
            3 -> {
                dialog.selectIcon(binding.imgC5)
            }
            4 -> {
                dialog.selectIcon(binding.imgC6)
            }
            5 -> {
                dialog.selectIcon(binding.imgC7)
            }
            6 -> {
                dialog.selectIcon(binding.imgC8)
            }
            7 -> {
                dialog.selectIcon(binding.imgC9)
            }
            8 -> {
                with(binding) {
                    val name = inputLayout.editText?.getTrimmedTextOrNull()
                    // A null name, or one over 60 characters, keeps the dialog open and shows the
                    // length error on the input instead.
                    if (name != null && name.length <= 60) {
                        val item = dialog.item
                        val listener = dialog.listener
                        // With no item, the form creates a Category whose fourth argument is 0; on
                        // edits that position is filled from item.order.
                        if (item == null) {
                            listener.add(
                                Category(
                                    name,
                                    dialog.getIconNumber(this),
                                    dialog.iconType,
                                    0
                                )
                            )
                        } else {
                            val original: View? = IconPickerDialog.getIconView(binding, item.iconNumber)
                            // The update is sent only when the selected icon view differs from the
                            // one for the item's current icon number, or the name changed. Either
                            // way the dialog then dismisses.
                            if (dialog.selectedIcon != original || item.name != name) {

                                // A new Category is built from the item's fields plus its tint,
                                // then given the new name and icon, so item itself is not changed
                                // here.
                                val category =
                                    Category(item.name, item.iconNumber, item.iconType, item.order)
                                category.tint = item.tint
                                category.name = name
                                category.iconNumber = dialog.getIconNumber(this)
                                listener.update(category)
                            }
                        }
                        dialog.dismiss()
                    } else {
                        inputLayout.error =
                            dialog.ctx.getString(R.string.title_length_validation_error)
                    }
                }
            }
            9 -> {
                dialog.selectIcon(binding.imgC0)
            }
            else -> {
                dialog.selectIcon(binding.imgC1)
            }
        }
    }
}
