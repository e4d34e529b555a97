package support

/** The app's one error reporter (app.util.ErrorReporter) under the name Java callers here use. */
class ErrorReporter private constructor() : app.util.ErrorReporter()
