package util

/** The app's date text helpers (app.util.DateFormatUtils) under the name Java callers here use. */
class DateFormatUtils private constructor() : app.util.DateFormatUtils()
