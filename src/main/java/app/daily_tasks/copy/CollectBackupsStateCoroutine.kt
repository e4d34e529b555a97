/*
 * Turns the refresh part of the backups adapter's load states into the sheet's progress, retry and
 * empty-list views, and picks an error message by exception type.
 */
package app.daily_tasks.copy

import app.anim.FileListAdapter
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import java.io.IOException
import reporting.ErrorReporter

/**
 * Reflects the refresh load state of the backups list in the sheet's views.
 */
class CollectBackupsStateCoroutine(
    private val sheet: BackupsBottomSheet,
    private val store: FileListAdapter,
) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(value: CombinedLoadStates) {
        val state = value.refresh
        val b = sheet
        when (state) {
            is LoadState.Loading -> {
                // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                b.binding.progressIndicator.show()
                b.binding.llRetry.visibility = 8
                b.binding.llEmptyList.visibility = 8
            }
            is LoadState.Error -> {
                b.binding.progressIndicator.hide()
                val err = state.error
                // This is checked before IOException because UserRecoverableAuthIOException is
                // itself an IOException subclass; in the reverse order the auth prompt would never
                // launch. The launcher shows the consent screen from the exception's intent.
                if (err is UserRecoverableAuthIOException) {
                    b.binding.textView.text = b.getString(R.string.google_play_services_error)
                    b.authLauncher.launch(err.intent)
                } else if (err is IOException) {
                    b.binding.textView.text = b.getString(R.string.error_no_internet)
                } else {
                    b.binding.textView.text = b.getString(R.string.error_sync_service_unreachable)
                    // Only unclassified errors are reported; auth and network failures are not.
                    ErrorReporter.instance().recordException(state.error)
                }
                b.binding.llRetry.visibility = 0
                b.binding.llEmptyList.visibility = 8
            }
            is LoadState.NotLoading -> {
                b.binding.progressIndicator.hide()
                b.binding.llRetry.visibility = 8
                // The empty view appears only when nothing more can be appended and the adapter
                // holds zero items; otherwise its visibility is left as it was.
                if (value.append.endOfPaginationReached && store.itemCount == 0) {
                    b.binding.llEmptyList.visibility = 0
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
