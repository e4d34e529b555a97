package app.daily_tasks.copy

import app.anim.FileListAdapter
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
) : suspend (A0.B_2) -> Unit {
    override suspend fun invoke(value: A0.B_2) {
        val state = value.a
        val b = sheet
        when (state) {
            is A0.W_2 -> {
                b.binding.progressIndicator.show()
                // 8 and 0 are View.GONE and View.VISIBLE.
                b.binding.llRetry.visibility = 8
                b.binding.llEmptyList.visibility = 8
            }
            is A0.V_2 -> {
                b.binding.progressIndicator.hide()
                val err = state.b
                // Must be checked before IOException, because UserRecoverableAuthIOException is an
                // IOException subclass. Swapping the checks would skip the auth prompt.
                if (err is UserRecoverableAuthIOException) {
                    b.binding.textView.text = b.getString(R.string.google_play_services_error)
                    b.authLauncher.launch(err.intent)
                } else if (err is IOException) {
                    b.binding.textView.text = b.getString(R.string.error_no_internet)
                } else {
                    b.binding.textView.text = b.getString(R.string.error_sync_service_unreachable)
                    // Only failures that are neither auth nor I/O errors are reported.
                    ErrorReporter.instance().recordException(state.b)
                }
                b.binding.llRetry.visibility = 0
                b.binding.llEmptyList.visibility = 8
            }
            is A0.X_2 -> {
                b.binding.progressIndicator.hide()
                b.binding.llRetry.visibility = 8
                // If this does not hold, llEmptyList keeps whatever visibility it had before.
                if (value.c.a && store.itemCount == 0) {
                    b.binding.llEmptyList.visibility = 0
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
