package app.daily_tasks.copy

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.actions.BackupImportCoroutine
import app.dialogs.DelayedMessageDialog
import D1.FileEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs one of several deferred actions, selected by [kind], on [receiver] with [payload]. The kinds whose
 * screens are not in the build yet wait in src/pending/java (same path).
 */
class ActionRunner(
    private val kind: Int,
    private val receiver: Any?,
    private val payload: Any?,
) : () -> Any? {
    /**
     * receiver and payload are cast to the types that kind expects, and a mismatch throws
     * ClassCastException. Actions that only have side effects return Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val sheet = receiver as BackupsBottomSheet
                sheet.findNavController().popBackStack()
                // The load runs in the view model's scope, so popping the sheet first does not
                // cancel it.
                val scope = sheet.viewModel.viewModelScope
                val entry = payload as FileEntry
                scope.launch {
                    LoadBackupsCoroutine(sheet, entry).run()
                }
                Unit
            }
            2 -> {
                val fragment = receiver as AccountFragment
                val dialog = fragment.progressDialog
                dialog.setValue(fragment.getString(R.string.import_backup))
                DelayedMessageDialog.scheduleHide(dialog)
                // The import runs on IO in a scope tied to no lifecycle, so it is not cancelled
                // when the fragment goes away.
                val scope = CoroutineScope(Dispatchers.IO)
                val uri = payload as Uri
                scope.launch {
                    BackupImportCoroutine(fragment, uri).run()
                }
                Unit
            }
            else -> throw IllegalStateException("ActionRunner kind $kind is not in the build")
        }
    }
}
