package app.background

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.api.client.http.FileContent
import tools.CommonUtils
import java.io.File

/**
 * kind 0 uploads a file to Drive; the other kind (a block inside an optional trace section) waits in src/pending/java.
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
        }
    }
}
