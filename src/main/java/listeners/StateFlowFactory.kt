package listeners

/**
 * The repeat dialog's start-date click, ClickHandler kind 8 (a month picker for the start date). That kind
 * waits in src/pending/java with MonthPickerDialog, so the click does nothing yet.
 */
typealias StateFlowFactory = app.daily_tasks.copy.ClickHandler
