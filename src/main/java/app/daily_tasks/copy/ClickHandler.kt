package app.daily_tasks.copy

import android.view.View
import app.ui.holders.BackupViewHolder
import D1.FileEntry

/**
 * Click listener that runs the action selected by [kind] on [target] and [argument]. The kinds
 * whose screens are not in the build yet wait in src/pending/java (same path).
 */
class ClickHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            25 -> (target as BackupViewHolder).onBackupSelected(argument as FileEntry)
        }
    }
}
