package app.dialogs

import app.daily_tasks.ui.MyEditText
import app.daily_tasks.ui.RepeatMonthView
import app.daily_tasks.ui.RepeatWeekView

/*
 * The repeat dialog's calls on its views, joined to the views' listener properties.
 */

fun MyEditText.setOnKeyboardDismissed(action: () -> Any?) {
    onKeyboardDismissed = { action() }
}

fun RepeatWeekView.setOnSelectionChanged(action: (Any?) -> Any?) {
    onSelectionChanged = { action(it) }
}

fun RepeatMonthView.setOnSelectionChanged(action: (Any?) -> Any?) {
    onSelectionChanged = { action(it) }
}
