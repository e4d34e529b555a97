/*
 * Writes an encrypted export of fileId to an output opened on the account fragment's intent
 * delegate, with the encryption run on the settings' executor rather than the calling thread.
 * EncryptedExportJob sets the delegate's helper, opens the stream, queues an EncryptRunnable and
 * attaches success and failure handlers to a TaskCompletionSource task; DriveRestoreRequest is the
 * suspend wrapper that starts it.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.AccountFragment
import app.background.AlarmSettings
import app.background.BackupStep
import app.background.FailureHandler
import app.background.EncryptRunnable
import app.background.SuccessListener
import com.google.android.gms.tasks.TaskCompletionSource

class EncryptedExportJob(private val accountFragment: AccountFragment,
                         private val callbackExecutor:AlarmSettings,private val fileId:String) {
    fun run()= with(accountFragment){
        with(intentDelegate.value){
            // Assigned before the work is queued, so the delegate holds the same settings the
            // runnable receives.
            helper=callbackExecutor
            val stream=openOutput("daily_tasks_encrypted")
            val completionSource = TaskCompletionSource<Any>()
            // Listeners are attached after queueing; a Task still calls a listener added after it
            // has already finished.
            callbackExecutor.executor.execute(EncryptRunnable(completionSource,callbackExecutor,fileId,stream,0))
            completionSource.task.addOnSuccessListener (SuccessListener(BackupStep(this, 3), 4)).addOnFailureListener(
                FailureHandler(this, 4)
            )
        }
    }
}

/** Restores the Drive backup [fileId] (EncryptedExportJob), launched from the account screen. */
class DriveRestoreRequest(
    private val fragment: AccountFragment,
    private val helper: AlarmSettings,
    private val fileId: String,
    completion: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The scope and completion are unused, and this returns once the work is queued, not when
        // it finishes.
        EncryptedExportJob(fragment, helper, fileId).run()
    }
}
