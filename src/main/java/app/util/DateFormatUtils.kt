package app.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * Date text in the app: the screens pick a pattern by the language (isLanguage) and format or parse with it;
 * plus the small string/analytics helpers that were outlined next to these. The one body of the helpers the
 * app calls as DateFormatUtils in several packages.
 */
open class DateFormatUtils internal constructor() {

    companion object {
        /** Whether [locale] is in the language [code] ("es", "it", "pt", ...), whatever its country. */
        @JvmStatic
        fun isLanguage(code: String, locale: Locale?): Boolean = locale?.language == code

        @JvmStatic
        fun hasLanguage(code: String, locale: Locale?): Boolean = isLanguage(code, locale)

        @JvmStatic
        fun matchesLanguage(code: String, locale: Locale?): Boolean = isLanguage(code, locale)

        /** [date] in [pattern] for [locale]; [label] names the call, as the callers pass it. */
        @JvmStatic
        fun formatDate(pattern: String, locale: Locale, date: TemporalAccessor, label: String): String =
            DateTimeFormatter.ofPattern(pattern, locale).format(date)

        @JvmStatic
        fun format(pattern: String, locale: Locale, date: TemporalAccessor, label: String): String =
            formatDate(pattern, locale, date, label)

        @JvmStatic
        fun parseDate(pattern: String, locale: Locale, text: CharSequence?, label: String): LocalDate =
            LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern, locale))

        @JvmStatic
        fun bundleWithString(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

        /** Logs [event] with one string parameter. */
        @JvmStatic
        fun logEvent(key: String, value: String?, analytics: FirebaseAnalytics, event: String) =
            analytics.logEvent(event, bundleWithString(key, value))

        /** The end of a generated toString: the last field and the closing text. */
        @JvmStatic
        fun appendField(builder: StringBuilder, value: Int, end: String): String =
            builder.append(value).append(end).toString()

        @JvmStatic
        fun appendAndFinish(builder: StringBuilder, value: Int, end: String): String = appendField(builder, value, end)

        @JvmStatic
        fun join(first: String?, separator: String, second: String?): String = "$first$separator$second"
    }
}
