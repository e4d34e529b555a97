package time

import java.time.LocalDateTime
import java.time.ZoneId

/** Reminder times are stored in epoch seconds; alarms take epoch milliseconds. */
object TimeUtils {
    @JvmStatic
    fun toStoredTime(dateTime: LocalDateTime): Long = dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()

    @JvmStatic
    fun toEpochMillis(storedTime: Long): Long = storedTime * 1000L
}
