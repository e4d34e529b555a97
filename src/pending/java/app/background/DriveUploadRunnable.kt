/*
 * Runs a lambda inside an optional trace section and reports the outcome both to the object in
 * file and to the ResultCompleter in callback. Every kind takes the else branch: name labels the
 * section, parent is the lambda, and file and callback receive the result.
 */
package app.background

// The tracing kind of DriveUploadRunnable (WorkManager internals) left out of the build; the class is in
// src/main/java (same path) with the Drive upload, kind 0.

import android.os.Trace
import androidx.lifecycle.I_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.api.client.http.FileContent
import futures.ResultCompleter
import tools.CommonUtils
import workcore.FailureState
import workcore.OperationTracer
import java.io.File

class DriveUploadRunnable(
    val owner: Any?,
    val name: String,
    val parent: Any?,
    val file: Any?,
    val callback: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val traceStarted = name
                @Suppress("UNCHECKED_CAST")
                val traceTaskStarted = parent as () -> Any?
                val block = file as I_2
                val workerWrapper = callback as ResultCompleter

                // Read once, so endSection runs only when beginSection ran.
                val isTracing = CommonUtils.isTraceEnabled()
                try {
                    if (isTracing) {
                        Trace.beginSection(CommonUtils.sectionName(traceStarted))
                    }
                    // Any Throwable, including one from block.g(SUCCESS), becomes FailureState for
                    // block and an exception on the completer, so nothing escapes run(); the outer
                    // finally only closes the section.
                    try {
                        traceTaskStarted.invoke()
                        block.g(OperationTracer.SUCCESS)
                        workerWrapper.set(OperationTracer.SUCCESS)
                    } catch (th: Throwable) {
                        block.g(FailureState(th))
                        workerWrapper.setException(th)
                    }
                } finally {
                    if (isTracing) {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
