package pager

/** Home's month pager (kind 1): the page callback app.dialogs.DispatchingCallback. */
typealias MonthPageCallback = app.dialogs.DispatchingCallback
