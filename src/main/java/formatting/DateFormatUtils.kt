package formatting

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Date text helpers of the widget. */
object DateFormatUtils {
    /** Whether [locale] is in the language [code] ("es", "it", "pt", ...). */
    @JvmStatic
    fun matchesLanguage(code: String, locale: Locale): Boolean = locale.language == code

    /** [date] in [pattern] for [locale]; [label] names the call as the compiled form did and is unused. */
    @JvmStatic
    fun formatDate(pattern: String, locale: Locale, date: LocalDate, label: String): String =
        date.format(DateTimeFormatter.ofPattern(pattern, locale))
}
