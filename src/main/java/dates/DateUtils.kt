package dates

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Reminder times are stored in epoch seconds of the device zone; these convert between them and
 * the task's date ("yyyy-MM-dd") and time ("HH:mm") text.
 */
object DateUtils {
    @JvmStatic
    fun toEpochSecond(date: String, time: String): Long =
        epochSecondOf(
            LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                .atTime(LocalTime.parse(time))
        )

    @JvmStatic
    fun epochSecondOf(dateTime: LocalDateTime): Long = dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()

    @JvmStatic
    fun toLocalDateTime(epochSecond: Long): LocalDateTime =
        Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDateTime()
}
