package app.common

/** The app's date text helpers (app.util.DateFormatUtils) under the name this package's callers use. */
typealias DateFormatUtils = app.util.DateFormatUtils
