/*
 * Background job that uploads a backup to Google Drive for the last signed-in Google account.
 * doWork wraps uploadBackup, reporting any throwable and turning it into a failure result.
 * uploadBackup builds a Drive client from an OAuth credential, then suspends until BackupManager,
 * started with that client, resumes the coroutine through ResponseContinuation.
 */
package app.daily_tasks.workers

import android.accounts.Account
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.background.AlarmSettings
import app.background.BackupManager
import app.daily_tasks.R
import app.scheduling.ResponseContinuation
import com.google.android.gms.auth.api.signin.LocalSignIn as GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import kotlinx.coroutines.suspendCancellableCoroutine
import reporting.ErrorReporter

class BackupWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            uploadBackup()
        } catch (th: Throwable) {
            ErrorReporter.getInstance().report(th)
            Result.failure()
        }
    }

    suspend fun uploadBackup(): Result {
        val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
        // With no signed-in account there is no credential, so the work ends as a failure without
        // a retry.
        if (account == null) {
            return Result.failure()
        }
        val credential = GoogleAccountCredential.usingOAuth2(
            applicationContext, listOf(DriveScopes.DRIVE_FILE)
        )
        // If the account has no email, no account is selected on the credential.
        credential.selectedAccount = account.email?.let { Account(it, "com.google") }
        val service = Drive.Builder(
            NetHttpTransport(),
            GsonFactory(),
            credential
        ).setApplicationName(applicationContext.getString(R.string.app_name))
            .build()
        val setting = AlarmSettings(service)
        val previousBackupCount = BackupManager.backupCounts
        val previousBackupCounts = 0
        // The value the continuation is resumed with is cast to Result; any other type throws
        // ClassCastException, which doWork reports and turns into a failure.
        return suspendCancellableCoroutine<Any> { continuation ->
            BackupManager(
                applicationContext,
                ResponseContinuation(this, continuation, previousBackupCounts)
            ).initialize(setting)
        } as Result
    }
}
