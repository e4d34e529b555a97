/*
 * Runs Google Drive API calls on whatever thread executes it and reports each outcome through the
 * TaskCompletionSource passed as owner. run() casts the untyped fields by kind before entering the
 * try, so a mismatched argument throws from run() itself instead of reaching the task. Kind 0
 * deletes a list of file ids in one batch; kind 1 fetches one page of non-folder files.
 */
package app.background

import com.google.android.gms.tasks.TaskCompletionSource
import model.DriveFileInfo
import java.util.ArrayList

/** Runs one of several background tasks, selected by [kind]. The kinds not in the build wait in src/pending/java. */
class DispatchRunnable : Runnable {
    val kind: Int
    val owner: Any?
    val client: Any?
    val data: Any?

    constructor(owner: Any?, client: Any?, data: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.client = client
        this.data = data
    }

    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val fileFuture = owner as TaskCompletionSource<Any?>
                val driveServiceHelper = client as DriveServiceHelper
                @Suppress("UNCHECKED_CAST")
                val fileIds = data as List<String>
                try {
                    val batchRequest = driveServiceHelper.drive.batch()
                    val singleQueriesCallback = BatchDeleteCallback()

                    for (fileChoice in fileIds) {
                        // Each delete is only queued here; none is sent until
                        // batchRequest.execute(), and each item's outcome goes to
                        // BatchDeleteCallback rather than to fileFuture.
                        driveServiceHelper.drive.files().delete(fileChoice).queue(batchRequest, singleQueriesCallback)
                    }
                    batchRequest.execute()
                    // Only a failure of the batch call as a whole fails the task.
                    fileFuture.setResult(Unit)
                } catch (e: Exception) {
                    fileFuture.setException(e)
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val fileFuture = owner as TaskCompletionSource<Any?>
                val driveServiceHelper = client as DriveServiceHelper
                val cursor = data as String?
                try {
                    // Returns non-folder files, oldest createdTime first, 20 per page; a null
                    // cursor asks for the first page.
                    val fileList = driveServiceHelper.drive.files().list().setSpaces("drive")
                        .setQ("mimeType != 'application/vnd.google-apps.folder'")
                        .setFields("nextPageToken, files(id, name, createdTime, size)")
                        .setOrderBy("createdTime").setPageSize(20).setPageToken(cursor).execute()

                    val files = ArrayList<DriveFileInfo>()
                    for (file in fileList.files) {
                        val id = file.id
                        val name = file.name
                        val size = file.size
                        val createdTime = file.createdTime.value

                        files.add(DriveFileInfo().apply {
                            this.id = id
                            this.name = name
                            this.size = size
                            this.createdTime = createdTime
                        })
                    }
                    // This token is null on the last page, so a caller passes the first half of
                    // the Pair back as cursor until it is null.
                    val nextPageToken = fileList.nextPageToken
                    fileFuture.setResult(Pair(nextPageToken, files))
                } catch (e: Exception) {
                    fileFuture.setException(e)
                }
            }
        }
    }
}
