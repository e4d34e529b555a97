/*
 * Describes one process by name, pid, importance and whether it is the default process.
 */
package session.store

data class ProcessDetails internal constructor(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
)
