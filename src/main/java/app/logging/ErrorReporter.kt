package app.logging

/** The app's one error reporter under the name this package's callers use. */
typealias ErrorReporter = app.util.ErrorReporter
