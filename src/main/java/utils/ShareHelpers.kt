package utils

import android.content.Context
import com.google.android.material.color.MaterialColors
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A stored "HH:mm" time as the user reads it: time_format 2 keeps 24 hours, others the 12-hour clock. */
fun formatTime12h(timeFormat: Int, time: String?): String? {
    if (time == null) return null
    if (timeFormat == 2) return time
    return LocalTime.parse(time).format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))
}

/** A day number with its English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 21st. */
fun Int.ordinal(): String = this.toString() + when {
    this % 100 in 11..13 -> "th"
    this % 10 == 1 -> "st"
    this % 10 == 2 -> "nd"
    this % 10 == 3 -> "rd"
    else -> "th"
}

/** The colour a theme attribute holds. */
fun Context.resolveThemeColor(attr: Int): Int = MaterialColors.getColor(this, attr, 0)
