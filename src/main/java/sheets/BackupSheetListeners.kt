package sheets

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.anim.FileListAdapter
import app.daily_tasks.copy.BackupOptionsStateSync
import app.daily_tasks.copy.BackupOptionsStateSyncSecond
import app.daily_tasks.copy.CollectBackupsFlowCoroutine
import app.daily_tasks.copy.ObserveBackupsCoroutine
import app.daily_tasks.ui.bottomsheets.BackupOptionsBottomSheet
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import kotlinx.coroutines.launch

/**
 * The backup-options sheet's two rows: 0 Google Drive, 1 a local file. Either closes the sheet, then hands the choice on
 * to the account screen, which is the current screen again by then (as ActionRunner 0 does for the backups list).
 */
class OptionClickListener(private val sheet: BackupOptionsBottomSheet, private val option: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.findNavController().popBackStack()
        sheet.viewModel.viewModelScope.launch {
            if (option == 0) BackupOptionsStateSync(sheet).run() else BackupOptionsStateSyncSecond(sheet).run()
        }
    }
}

/** Kind 0: the backups list's retry row. */
class AdapterClickListener(private val adapter: FileListAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = adapter.retry()
}

/** The backups sheet's two collectors, by the names the sheet launches them under. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun BackupsPagingCollector(completion: Any?, sheet: BackupsBottomSheet, store: FileListAdapter) = ObserveBackupsCoroutine(sheet, store)

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun BackupsLoadStateCollector(completion: Any?, sheet: BackupsBottomSheet, store: FileListAdapter) = CollectBackupsFlowCoroutine(sheet, store)
