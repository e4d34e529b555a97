/*
 * Bridges callbacks into a suspended coroutine. As an OkHttp Callback, it resumes the continuation
 * with the response or with the IOException. As a function, kind 0 turns a BackupState into a
 * backup result, saving the timestamp and logging analytics on success. Any other kind cancels the
 * Call held in target.
 */
package app.scheduling

import app.analytics.AnalyticsHolder
import app.background.BackupFailed
import app.background.error
import app.background.BackupState
import app.background.BackupSucceeded
import app.daily_tasks.workers.BackupWorker
import android.os.Bundle
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import reporting.ErrorReporter
import results.BackupResultFailure
import results.BackupResultRetry
import results.BackupResultSuccess
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResponseContinuation(
        private val target: Any,
        private val continuation: CancellableContinuation<Any>,
        private val kind: Int
    ): (Any?) -> Unit,
    Callback {
    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // A cancelled call leaves the continuation untouched, so cancellation is not turned into
        // an IOException.
        if (call.isCanceled())
            return
        continuation.resumeWithException(e)
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 needs value to be a BackupState, and the success branch needs target to
                // be a BackupWorker; otherwise the casts throw.
                when (val state = value as BackupState) {
                    is BackupSucceeded -> {
                        val prefs = (target as BackupWorker).applicationContext.getSharedPreferences("data", 0)
                        prefs.edit().putLong("last_drive_backup", state.timestamp).apply()

                        val bundle = Bundle()
                        bundle.putString(
                            "type",
                            when (prefs.getInt("auto_backup", 2)) {
                                1 -> "auto_daily"
                                2 -> "auto_weekly"
                                else -> "auto_never"
                            }
                        )
                        bundle.putString("megabytes", "${state.megabytes}")
                        AnalyticsHolder.analytics.logEvent("drive_backup", bundle)

                        // The handler passed here ignores any cancellation cause.
                        continuation.resume(BackupResultSuccess(), IgnoringErrorHandler.DEFAULT_INSTANCE)
                    }

                    is BackupFailed -> {
                        val e = state.error
                        // IOExceptions are treated as transient and not reported; all other errors
                        // are reported.
                        val isIOException = e is IOException
                        if (!isIOException)
                            ErrorReporter.logger().report(e)

                        // A plain IOException gives a retry, a UserRecoverableAuthIOException
                        // gives a failure without a report, and any other error is reported and
                        // fails.
                        continuation.resume(
                            if (isIOException && e !is UserRecoverableAuthIOException)
                                BackupResultRetry()
                            else BackupResultFailure(),
                            IgnoringErrorHandler.ALTERNATE_INSTANCE
                        )
                    }
                }
            }

            else -> {
                // Cancels the pending call; errors while cancelling are ignored
                try {
                    (target as Call).cancel()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
