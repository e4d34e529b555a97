/*
 * Describes a session by its id, the first session's id, its index and its start timestamp.
 */
package session.store

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
