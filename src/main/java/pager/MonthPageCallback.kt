package pager

/** Home's month pager (kind 1): the first commit's page callback, app.dialogs.DispatchingCallback (issue 19). */
typealias MonthPageCallback = app.dialogs.DispatchingCallback
