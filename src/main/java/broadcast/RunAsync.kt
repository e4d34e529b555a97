package broadcast

import android.content.BroadcastReceiver
import app.daily_tasks.receivers.CompleteFromNotificationAction
import app.daily_tasks.receivers.NotificationDismissReceiver
import app.daily_tasks.receivers.TaskReminderPoster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Where the receivers' work runs: off the main thread, one failure not stopping the others. */
val receiverScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Runs [block] in [receiverScope]; the broadcast is kept alive (goAsync) until it ends. */
fun BroadcastReceiver.runAsync(block: suspend () -> Unit) {
    // null when onReceive was called directly rather than for a broadcast
    val pendingResult: BroadcastReceiver.PendingResult? = goAsync()
    receiverScope.launch {
        try {
            block()
        } finally {
            pendingResult?.finish()
        }
    }
}

fun BroadcastReceiver.runAsync(poster: TaskReminderPoster) = runAsync(poster::post)

fun BroadcastReceiver.runAsync(action: CompleteFromNotificationAction) = runAsync(action::handle)

fun BroadcastReceiver.runAsync(action: NotificationDismissReceiver) = runAsync(action::handle)
