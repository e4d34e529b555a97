package app.background

import android.os.Trace
import androidx.lifecycle.I_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.api.client.http.FileContent
import futures.ResultCompleter
import tools.CommonUtils
import workcore.FailureState
import workcore.OperationTracer
import java.io.File

/**
 * kind 0 uploads a file to Drive; any other kind runs a block inside an optional trace section.
 * parent, file and callback are read differently in each case.
 */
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
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = owner as TaskCompletionSource<String>
                val fileName = name
                val folderId = parent as String
                val file = file as File
                val driveServiceHelper = callback as DriveServiceHelper
                try {
                    val fileMetadata = com.google.api.services.drive.model.File()
                        .setName(fileName)
                        .setParents(CommonUtils.listOfOne(folderId))

                    // A null content type leaves the media type unspecified.
                    val mediaContent = FileContent(null, file)

                    // Only the id field is requested; it becomes the task result.
                    val driveFile = driveServiceHelper.drive.files().create(fileMetadata, mediaContent)
                        .setFields("id")
                        .execute()

                    taskCompletionSource.setResult(driveFile.id)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            else -> {
                val traceStarted = name
                @Suppress("UNCHECKED_CAST")
                val traceTaskStarted = parent as () -> Any?
                val block = file as I_2
                val workerWrapper = callback as ResultCompleter

                // Tracing is checked once so beginSection and endSection stay paired.
                val isTracing = CommonUtils.isTraceEnabled()
                try {
                    if (isTracing) {
                        Trace.beginSection(CommonUtils.sectionName(traceStarted))
                    }
                    // On success, the value in file receives SUCCESS before the completer is set.
                    // On failure it receives a FailureState wrapping the throwable, and the
                    // completer gets that same throwable.
                    try {
                        traceTaskStarted.invoke()
                        block.g(OperationTracer.SUCCESS)
                        workerWrapper.set(OperationTracer.SUCCESS)
                    } catch (th: Throwable) {
                        block.g(FailureState(th))
                        workerWrapper.setException(th)
                    }
                } finally {
                    // endSection runs in finally, so the section closes even if the calls in
                    // either path throw.
                    if (isTracing) {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
