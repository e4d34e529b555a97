package listeners

/** The repeat dialog's start-date click: ClickHandler kind 8 opens a month picker for the start date. */
typealias StateFlowFactory = app.daily_tasks.copy.ClickHandler
