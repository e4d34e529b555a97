/*
 * Routes each value from a collected flow to the fragment passed as target, where kind decides
 * both how the value is cast and which fragment handles it. Kind 5 turns account effects into
 * backup, import, file-pick and Drive restore actions. Kind 7 opens an export choice dialog, and
 * kinds 9 and 10 turn delete actions into showing an item or removing steps and tasks. Other kinds
 * ignore the value, and a value or target of the wrong type fails with ClassCastException.
 */
package app.coroutine

import app.daily_tasks.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.daily_tasks.actions.DriveRestoreRequest
import app.daily_tasks.actions.HomeFragmentConsumer
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.dialogs.ChoiceDialog
import app.dialogs.ProgressDialog
import app.events.AccountEffect
import app.events.DeleteAction
import app.sync.DriveFileRestore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose behaviour is selected by [kind]; [target] is the object the chosen branch works on. The
 * kinds whose screens are not in the build yet wait in src/pending/java (same path).
 */
class FlowDispatcher(val target: Any?, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                val effect = value as AccountEffect
                val fragment = target as AccountFragment
                if (effect is AccountEffect.CreateDriveBackup) {
                    AccountFragment.backupToDrive(fragment)
                } else if (effect is AccountEffect.OpenDriveFilePicker) {
                    AccountFragment.getpath(fragment)
                } else if (effect is AccountEffect.BackupNow) {
                    fragment.main()
                } else if (effect is AccountEffect.ImportBackup) {
                    fragment.importBackup()
                } else if (effect is DriveFileRestore) {
                    val fileId = effect.fileId
                    // A restore needs both a signed-in account and a Drive service; each missing
                    // piece shows its own snackbar, and no restore starts.
                    if (fragment.account != null) {
                        val driveService = fragment.driveService
                        if (driveService != null) {
                            val progress = fragment.mixedInterop()
                            progress.setMessage(fragment.getString(R.string.restoring_from_drive))
                            // The progress dialog is shown before the launch so it is visible
                            // while the restore runs; the job lives in the view lifecycle scope,
                            // so it is cancelled when the fragment's view is destroyed.
                            ProgressDialog.show(progress)
                            fragment.viewLifecycleOwner.lifecycleScope.launch(block = DriveRestoreRequest(fragment, driveService, fileId, null))
                        } else {
                            fragment.showSnackbar(R.string.something_went_wrong)
                        }
                    } else {
                        fragment.showSnackbar(R.string.sign_in_first)
                    }
                } else {
                    // Any AccountEffect outside the handled subtypes ends here instead of being
                    // silently dropped.
                    throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                val type = value as DeleteAction
                val fragment = target as HomeFragment
                // Under kind 7 only ClearAll does anything; other DeleteAction subtypes pass
                // through unhandled.
                if (type is DeleteAction.ClearAll) {
                    val context = fragment.requireContext()
                    val title = fragment.getString(R.string.export_tasks_title)
                    // The period entries are offered in week, month, year order, and
                    // HomeFragmentConsumer with kind 2 is handed to the dialog along with them.
                    val entries = listOf(fragment.getString(R.string.export_tasks_week), fragment.getString(R.string.export_tasks_month), fragment.getString(R.string.export_tasks_year))
                    val message = fragment.getString(R.string.export_tasks)
                    val call = HomeFragmentConsumer(fragment, 2)
                    val dialog = ChoiceDialog(context, title, entries, 1, null, message, null, call)
                    dialog.show()
                }
            }
            9 -> {
                val type = value as DeleteAction
                if (type is DeleteAction.Delete3) {
                    val task = type.task
                    (target as SpaceFragment).showItem(task, type.key)
                }
            }
            // Kind 10 casts the target before checking the subtype, so a wrong target fails even
            // for actions it would ignore.
            10 -> {
                val type = value as DeleteAction
                val fragment = target as StepsFragment
                if (type is DeleteAction.Delete4) {
                    StepsFragment.deleteStep(fragment, type.step)
                } else if (type is DeleteAction.Delete5) {
                    StepsFragment.deleteTask(fragment, type.task)
                } else if (type is DeleteAction.Delete6) {
                    StepsFragment.removeTask(fragment, type.task)
                }
            }
        }
    }
}
