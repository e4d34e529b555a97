package helpers

import java.time.Instant

object TimeHelpers {
    /** True while the reminder time (epoch seconds) is still ahead. */
    @JvmStatic
    fun isUpcoming(epochSecond: Long): Boolean = epochSecond > Instant.now().epochSecond
}
