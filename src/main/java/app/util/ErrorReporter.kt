package app.util

import com.google.firebase.crashlytics.LocalCrashlytics

/**
 * Records non-fatal exceptions with Crashlytics (here its stand-in, see stubs/). The one body of the reporter
 * that the app gets under several names (reporting.ErrorReporter, support.ErrorReporter, ...): callers take the
 * shared instance and call report / record / recordException.
 */
open class ErrorReporter internal constructor() {

    fun recordException(throwable: Throwable) = LocalCrashlytics.recordException(throwable)

    fun report(throwable: Throwable) = recordException(throwable)

    fun record(throwable: Throwable) = recordException(throwable)

    companion object {
        private val shared = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = shared

        @JvmStatic
        fun instance(): ErrorReporter = shared

        @JvmStatic
        fun getReporter(): ErrorReporter = shared

        @JvmStatic
        fun reporter(): ErrorReporter = shared

        @JvmStatic
        fun crashReporter(): ErrorReporter = shared

        @JvmStatic
        fun logger(): ErrorReporter = shared

        /** A coroutine step's result: throws the exception of a failed one (kotlin.ResultKt.throwOnFailure). */
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            Result.success(result).getOrThrow()
        }

        @JvmStatic
        fun random(range: IntRange): Int = AdUtils.randomIn(range)
    }
}
