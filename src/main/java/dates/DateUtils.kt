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
    // The month pagers (home calendar, month picker) have one page per month from January 2000: page 290 is
    // March 2024, page 1199 December 2099.

    @JvmStatic
    fun getYear(position: Int): Int = 2000 + position / 12

    @JvmStatic
    fun getMonth(position: Int): Int = position % 12 + 1

    @JvmStatic
    fun yearOf(position: Int): Int = getYear(position)

    @JvmStatic
    fun monthOf(position: Int): Int = getMonth(position)

    @JvmStatic
    fun yearForPosition(position: Int): Int = getYear(position)

    @JvmStatic
    fun monthForPosition(position: Int): Int = getMonth(position)

    @JvmStatic
    fun parse(pattern: String, locale: Locale, text: CharSequence?): LocalDate =
        app.util.DateFormatUtils.parseDate(pattern, locale, text, "parse(...)")

    @JvmStatic
    fun recordEvent(key: String, value: String?, analytics: com.google.firebase.analytics.FirebaseAnalytics, event: String) =
        app.util.DateFormatUtils.logEvent(key, value, analytics, event)
}
