/*
 * Turns the backup settings into one unique periodic WorkManager job, cancelling it for "never"
 * and otherwise enqueuing it with a period and a network constraint.
 */
package app.sync

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.daily_tasks.workers.BackupWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Brings the automatic Drive backup in line with the settings: "auto_backup" 1 daily, 2 weekly, 3 never;
 * "auto_backup_wifi" only on an unmetered network.
 */
class PrefsSyncCoroutine(private val viewModel: AlarmViewModel2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = viewModel.prefsRepository.sharedPreferences
        val workManager = WorkManager.getInstance(viewModel.context)
        // An unset value counts as 2, so backups run weekly by default.
        val mode = prefs.getInt("auto_backup", 2)
        if (mode == 3) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val network = if (prefs.getBoolean("auto_backup_wifi", false)) NetworkType.UNMETERED else NetworkType.CONNECTED
        // Any mode other than 1 (and 3, handled above) gets a 7-day period.
        val request = PeriodicWorkRequestBuilder<BackupWorker>(if (mode == 1) 1L else 7L, TimeUnit.DAYS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(network).build())
            .build()
        // UPDATE keeps the job under the same name and swaps in the new period and constraint
        // instead of queuing a second job.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    companion object {
        const val WORK_NAME = "auto_backup"
    }
}
