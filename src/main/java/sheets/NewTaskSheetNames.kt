package sheets

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

/*
 * The new-task sheet's helpers under the names the sheet uses.
 */

/** A chip's click: the sheet's action for the chip's id (1 time, 2 repeat, 3 category, 4 priority) at its view. */
typealias ChipClickHandler = app.daily_tasks.copy.SwitchActionHandler

/** The sheet's choice callbacks: 0 repeat, 1 priority, 2 category, 3 a chip's clear icon. */
typealias SheetCallback = app.daily_tasks.copy.NewTaskSheetHandler

/** The time picker's OK button (kind 0: the picked time goes to the sheet's draft). */
typealias TimeSetListener = app.daily_tasks.copy.ClickHandler

/** Re-checks the sheet's submit button on every edit of its title (0) or details (1). */
class InputWatcher(private val sheet: NewTaskBottomSheet, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        sheet.updateSubmitButton()
    }
}

/** BottomSheetBehavior's setHideable, skipCollapsed and setState under their short names. */
fun BottomSheetBehavior<View>.B(hideable: Boolean) {
    isHideable = hideable
}

var BottomSheetBehavior<View>.H: Boolean
    get() = skipCollapsed
    set(value) {
        skipCollapsed = value
    }

fun BottomSheetBehavior<View>.D(state: Int) {
    this.state = state
}
