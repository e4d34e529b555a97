package app.dialogs

/** The task sheet's date picker (context, week start, title, date, listener) is the month calendar dialog. */
typealias DatePickerDialog = MonthPickerDialog
