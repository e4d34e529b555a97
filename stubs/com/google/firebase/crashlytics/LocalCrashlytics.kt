package com.google.firebase.crashlytics

import android.util.Log
import java.util.Collections

/**
 * Stands for FirebaseCrashlytics.recordException (firebase-crashlytics is served, but its instance comes from a
 * FirebaseApp, which needs a Google project's options that this machine doesn't have). Recorded exceptions are
 * logged and kept, in order, for the process.
 */
object LocalCrashlytics {
    private val recorded = Collections.synchronizedList(ArrayList<Throwable>())

    @JvmStatic
    fun recordException(throwable: Throwable) {
        Log.w("Crashlytics", "non-fatal exception recorded", throwable)
        recorded.add(throwable)
    }

    /** The exceptions recorded so far. */
    @JvmStatic
    fun recordedExceptions(): List<Throwable> = synchronized(recorded) { recorded.toList() }
}
