/*
 * Runs one blocking Drive request sequence on the helper's executor and completes the shared
 * TaskCompletionSource with a result or the caught Exception. Listing follows nextPageToken until
 * it is null, so the results span every page.
 */
package app.background

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.api.services.drive.model.File

// kind 0 lists backup file ids oldest first, 1 finds the backup folder, otherwise creates it
class DriveTask(
    private val source: TaskCompletionSource<Any?>,
    private val helper: DriveHelper,
    private val kind: Int
): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                try {
                    val fileIds = mutableListOf<String>()
                    var nextPageToken: String? = null
                    do {
                        val fileList = helper.drive.files().list()
                            .setSpaces("drive")
                            .setQ("mimeType != 'application/vnd.google-apps.folder'")
                            .setFields("nextPageToken, files(id)")
                            .setOrderBy("createdTime")
                            .setPageToken(nextPageToken)
                            .execute()
                        
                        for (file in fileList.files) { fileIds.add(file.id) }
                        nextPageToken = fileList.nextPageToken
                    } while (nextPageToken != null)
                    
                    source.setResult(fileIds)
                } catch (e: Exception) { source.setException(e) }
            }
            
            1 -> {
                var pageToken: String? = null
                do {
                    // Each page is caught separately, and an error on any page fails the task and
                    // stops paging.
                    try {
                        val result = helper.drive.files().list()
                            .setSpaces("drive")
                            .setQ("name = 'DailyTasksBackups' and mimeType = 'application/vnd.google-apps.folder'")
                            .setFields("nextPageToken, files(id)")
                            .setPageToken(pageToken)
                            .execute()
                        
                        // The first match on any page wins. If several folders share the name, the
                        // others are ignored.
                        result.files.firstOrNull()?.let {
                            source.setResult(it.id)
                            return
                        }
                        
                        pageToken = result.nextPageToken
                    } catch (e: Exception) {
                        source.setException(e)
                        return
                    }
                } while (pageToken != null)
                
                // A null result means no folder exists, and BackupStep 4 treats it as the signal
                // to create one.
                source.setResult(null)
            }
            
            else -> {
                try {
                    val driveFile = File()
                        .setName("DailyTasksBackups")
                        .setMimeType("application/vnd.google-apps.folder")
                        .setParents(listOf("root"))
                    
                    source.setResult(helper.drive.files().create(driveFile).setFields("id").execute().id)
                } catch (e: Exception) { source.setException(e) }
            }
        }
    }
}
