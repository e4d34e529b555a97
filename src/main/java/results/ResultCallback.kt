package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.work.ListenableWorker
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet

/** Kind 16: the backups sheet after the user went through Drive's consent: a granted one loads the list again. */
class ResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) (target as BackupsBottomSheet).adapter?.retry()
    }
}

/** The backup worker's results. */
typealias BackupResultSuccess = ListenableWorker.Result.Success
typealias BackupResultRetry = ListenableWorker.Result.Retry
typealias BackupResultFailure = ListenableWorker.Result.Failure
