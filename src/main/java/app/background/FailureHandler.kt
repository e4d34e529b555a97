/*
 * Ends the chain when a task fails: kind 4 reports a failed restore, and every other kind reports
 * a failed backup.
 */
package app.background

import com.google.android.gms.tasks.OnFailureListener

class FailureHandler(private val manager: BackupManager, private val kind: Int): OnFailureListener {
    override fun onFailure(e: Exception) {
        if (kind == 4) manager.finishRestore(e)
        else manager.finishBackup(e)
        e.printStackTrace()
    }
}
