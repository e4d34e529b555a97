package app.daily_tasks.date

/** The app's date helpers (dates.DateUtils) under the name this package's callers use. */
typealias DateUtils = dates.DateUtils
