/*
 * Logs each sent event under the Paging tag, but only when verbose logging is enabled for that
 * tag.
 */
package app.coroutine

import android.os.Build
import android.util.Log

/**
 * Logs each sent event at verbose level.
 */
class SentLogger : suspend (PagingEvent) -> Unit {
    override suspend fun invoke(event: PagingEvent) {
        if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
            val message = "Sent $event"
            Log.v("Paging", message, null)
        }
    }
}
