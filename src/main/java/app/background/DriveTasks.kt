package app.background

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.api.client.googleapis.batch.json.JsonBatchCallback
import com.google.api.client.googleapis.json.GoogleJsonError
import com.google.api.client.http.HttpHeaders
import java.io.OutputStream

/** Deletes the oldest backups in one batch (DispatchRunnable kind 0). */
typealias DeleteFilesTask = DispatchRunnable

/** Uploads a backup file into the backup folder (DriveUploadRunnable kind 0). */
typealias UploadFileTask = DriveUploadRunnable

/** A step of the backup chain as a task's success listener. */
class SuccessListener(private val step: (Any?) -> Unit, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = step(result)
}

/** Kind 0 downloads the Drive file [fileId] into [stream] (the encrypted backup) and completes [source] with its id. */
class EncryptRunnable(
    private val source: TaskCompletionSource<Any>,
    private val helper: AlarmSettings,
    private val fileId: String,
    private val stream: OutputStream,
    private val kind: Int
) : Runnable {
    override fun run() {
        try {
            stream.use { helper.drive.files().get(fileId).executeMediaAndDownloadTo(it) }
            source.setResult(fileId)
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}

/** Per-file results of a batch delete: a file that could not be deleted stays until the next backup. */
class BatchDeleteCallback : JsonBatchCallback<Void>() {
    override fun onSuccess(result: Void?, responseHeaders: HttpHeaders?) {}

    override fun onFailure(error: GoogleJsonError?, responseHeaders: HttpHeaders?) {}
}
