/*
 * Applies a value picked or cleared on the new-task sheet to the sheet's sHelper, and calls
 * refreshAdapter only when that helper's setter returns true. kind decides how item is read: 0 as
 * a Repeat whose four date fields are copied, 1 as an Int resource id, 2 as a nullable Category,
 * and any other kind as an Int code that clears one field. When sHelper is null, no setter runs
 * and the adapter is not refreshed. An item of the wrong type throws ClassCastException.
 */
package app.daily_tasks.copy

import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.dialogs.IconPickerDialog
import callbacks.SheetCallback
import D1.Category
import D1.Repeat

class NewTaskSheetHandler(
    val sheet: NewTaskBottomSheet,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?): Unit {
        when (kind) {
            0 -> {
                val repeat = item as Repeat
                val h = sheet.sHelper
                // The && short-circuits, so the setter runs only when a helper exists, and its
                // result decides the refresh.
                if (h != null && h.setDateFields(
                        repeat.startDate,
                        repeat.repeatEvery,
                        repeat.repeatType,
                        repeat.repeatInfo
                    )
                )
                    sheet.refreshAdapter()
            }

            1 -> {
                val id = item as Int
                val h = sheet.sHelper
                if (h != null && h.setResId(id)) sheet.refreshAdapter()
            }

            // For a null category, the picker opens with mode 2 when formState.type is 3 and 1
            // otherwise, and reports back through SheetCallback(sheet, 23).
            2 -> {
                val category = item as Category?
                // No category picked: open the picker dialog instead
                if (category == null) IconPickerDialog(
                    sheet.requireContext(),
                    null,
                    if (sheet.formState.type == 3) 2 else 1,
                    SheetCallback(sheet, 23)
                ).show()
                else {
                    val h = sheet.sHelper
                    if (h != null &&
                        h.setReminderIdAndExtra(
                            category.id,
                            category.name
                        )
                    ) sheet.refreshAdapter()
                }
            }

            else -> when (item as Int) {
                // Codes 1 to 4 each pass null to one setter, and any other code does nothing.
                1 -> {
                    val h = sheet.sHelper
                    if (h != null && h.setNotes(null)) sheet.refreshAdapter()
                }

                2 -> {
                    val h = sheet.sHelper
                    if (h != null && h.setDateFields(null, null, null, null)) sheet.refreshAdapter()
                }

                3 -> {
                    val h = sheet.sHelper
                    if (h != null && h.setReminderIdAndExtra(null, null)) sheet.refreshAdapter()
                }

                4 -> {
                    val h = sheet.sHelper
                    if (h != null && h.setResId(null)) sheet.refreshAdapter()
                }
            }
        }
    }
}
