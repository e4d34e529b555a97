/*
 * Turns a picked value into a screen action: the constructor fixes which action runs (__kind) and
 * the object it runs on (__target), and invoke casts both to the types that kind expects. The
 * handled kinds set a date filter and log its distance from today, open a month in a picker, ask
 * before restoring a backup, reposition a widget-settings list, clear one field of an editor
 * draft, and switch the app language. Nothing is shared between calls beyond the two constructor
 * fields, and any other kind throws IllegalStateException.
 */
package app.common

import app.daily_tasks.R
import app.anim.EditorAdapter
import android.os.Bundle
import app.daily_tasks.AppWidgetSettingsActivity
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.bottomsheets.FiltersBottomSheet
import app.dialogs.MonthPickerDialog
import dates.DateFormatUtils
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import android.text.SpannedString
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import app.daily_tasks.ui.fragments.GuideFragment
import app.daily_tasks.copy.ActionRunner
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.dialogs.ConfirmDialog
import D1.FileEntry
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import runnables.PositionRunnable

// One callback object whose behaviour is chosen by __kind; __target is the captured receiver. The
// kinds whose screens are not in the build yet wait in src/pending/java (same path).
class DispatchingFunction(val __target: Any?, val __kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts __target and selection to fixed types, so a mismatched pair fails with
     * ClassCastException. Every handled kind ends by returning Unit, and each branch runs
     * synchronously on the caller's thread.
     */
    override fun invoke(selection: Any?): Any? = when (__kind) {
        8 -> {
            val newDate = selection as LocalDate
            // The English locale keeps the digits ASCII whatever the app language, so selectedDate
            // always holds an ISO-style yyyy-MM-dd string.
            val newValue = DateFormatUtils.format("yyyy-MM-dd", Locale.ENGLISH, newDate, "format(...)")

            val sheet = __target as FiltersBottomSheet
            sheet.selectedDate = newValue

            // Runs after selectedDate is assigned so the refreshed text reflects the new value.
            sheet.updateDateText(false)
            // Logging happens only when the sheet's host is a MainActivity whose firebaseAnalytics
            // is non-null; otherwise the date is still applied, just not logged.
            val activity = sheet.activity as? MainActivity
            activity?.firebaseAnalytics?.let { analytics ->
                val bundle = Bundle()

                // The count is positive for future dates and negative for past ones. Tomorrow
                // gives 1 and is logged as "+1". Three days ago gives -3, whose toString already
                // carries the sign, so it is logged as "-3". Today is logged as "#0".
                val differenceDays = ChronoUnit.DAYS.between(LocalDate.now(), newDate)

                bundle.putString(
                    "relative_date",
                    when {
                        differenceDays == 0L -> "#0"
                        differenceDays > 0L -> "+$differenceDays"
                        else -> differenceDays.toString()
                    }
                )


                analytics.logEvent("explorer_filter_date", bundle)
            }
            Unit
        }

        9 -> {
            val selectedDate = selection as LocalDate
            (__target as MonthPickerDialog).showMonth(
                selectedDate,
                true
            )
            Unit
        }
        // Builds and shows a confirmation dialog naming the backup's time; the restore itself is
        // left to the ActionRunner that is given the sheet and the entry.
        6 -> {
            val entry = selection as FileEntry

            val callback = __target as BackupsBottomSheet
            val context = callback.requireContext()
            val title = callback.getString(R.string.restore_backup_title)
            // The entry's timestamp is read as epoch milliseconds and shown in the device's
            // current time zone.
            val time = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(entry.timestamp),
                ZoneId.systemDefault()
            )
            // Uses the first per-app locale, falling back to English when no app locale is set and
            // the list is empty.
            val locale = AppCompatDelegate.getApplicationLocales().get(0)
                ?: Locale.ENGLISH
            // 1 means the backup is from the current calendar year, and the chosen pattern then
            // drops the year. A backup from an earlier year gets 0 and a pattern with yyyy.
            val date = if (time.year == LocalDate.now().year) 1 else 0
            // Spanish, Italian and Portuguese get their own word order, and Portuguese quotes 'de'
            // so the formatter prints it literally. Any other language gets the month-first
            // pattern.
            val str = if (DateFormatUtils.hasLanguage("es", locale)) {
                if (date != 0) "E, d MMM HH:mm" else "E, d MMM yyyy HH:mm"
            } else if (DateFormatUtils.hasLanguage("it", locale)) {
                if (date != 0) "E d MMM, HH:mm" else "E d MMM yyyy, HH:mm"
            } else if (DateFormatUtils.hasLanguage("pt", locale)) {
                if (date != 0) "E, d 'de' MMM HH:mm" else "E, d 'de' MMM 'de' yyyy HH:mm"
            } else {
                if (date != 0) "E, MMM d, HH:mm" else "E, MMM d, yyyy, HH:mm"
            }
            val formatter = DateTimeFormatter.ofPattern(str, locale)
            val format = time.format(formatter)
            val message = callback.getString(
                R.string.drive_restore_message,
                format
            )
            val spanned = SpannedString.valueOf(message)
            val actionText = callback.getString(R.string.restore)
            val lambda = ActionRunner(0, callback, entry)

            ConfirmDialog(context, title, spanned, actionText, lambda).show()
            Unit
        }

        24 -> {
            val viewType = selection as Int
            val settings = __target as AppWidgetSettingsActivity
            // The runnable is posted to the view's message queue rather than run inline, so it
            // executes on the UI thread after the current work.
            settings.binding.recyclerView.post(
                PositionRunnable(
                    viewType,
                    1,
                    settings
                )
            )
            Unit
        }

        25 -> {
            // Codes 1 to 4 clear the draft's date, time, repeat or reminder. Any other code does
            // nothing, and so does a null draft.
            val newViewType = selection as Int
            val binding = __target as EditorAdapter
            val function0 = binding.handler
            when (newViewType) {
                1 -> {
                    if (binding.draft?.setDate(null) == true) {
                        // The handler is told only when the setter reports true. A clear that
                        // changes nothing triggers no callback.
                        function0.invoke(1)
                    }
                }
                2 -> {
                    if (binding.draft?.setTime(null, null, null, null) == true) {
                        function0.invoke(1)
                    }
                }
                3 -> {
                    if (binding.draft?.setRepeat(null, null) == true) {
                        function0.invoke(1)
                    }
                }
                4 -> {
                    if (binding.draft?.setReminder(null) == true) {
                        function0.invoke(1)
                    }
                }
            }
            Unit
        }
        10 -> {
            val language = selection as String
            val prefs = (__target as GuideFragment).prefs
            // core-ktx edit applies the change asynchronously by default. The choice is stored
            // before the locale switch, which can recreate activities.
            prefs.edit {
                putString("language", language)
            }
            // forLanguageTags accepts a comma-separated tag list, so a value such as "es" or
            // "pt-BR" becomes the app-wide locale list.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
        }

        else -> throw IllegalStateException("DispatchingFunction kind $__kind is not in the build")
    }
}
