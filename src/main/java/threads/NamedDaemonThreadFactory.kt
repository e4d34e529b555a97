/*
 * Creates threads that all share one fixed name and the given daemon flag.
 */
package threads

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
    val name: String,
    val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable?): Thread {
        // The flag is set before the caller starts the thread, since Thread rejects changing it
        // afterward.
        return Thread(runnable, name).apply { isDaemon = daemon }
    }
}
