package app.common

import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.bottomsheets.FiltersBottomSheet
import app.dialogs.MonthPickerDialog
import dates.DateFormatUtils
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale

// One callback object whose behaviour is chosen by __kind; __target is the captured receiver. The
// kinds whose screens are not in the build yet wait in src/pending/java (same path).
class DispatchingFunction(val __target: Any?, val __kind: Int) : (Any?) -> Any? {
    override fun invoke(selection: Any?): Any? = when (__kind) {
        8 -> {
            val newDate = selection as LocalDate
            // An English locale keeps the stored yyyy-MM-dd value free of localised digits.
            val newValue = DateFormatUtils.format("yyyy-MM-dd", Locale.ENGLISH, newDate, "format(...)")

            val sheet = __target as FiltersBottomSheet
            sheet.selectedDate = newValue

            sheet.updateDateText(false)
            // Analytics are sent only when the sheet is hosted by MainActivity and that activity
            // has an analytics instance.
            val activity = sheet.activity as? MainActivity
            activity?.firebaseAnalytics?.let { analytics ->
                val bundle = Bundle()

                // The difference is counted in whole days from today. Today is logged as "#0" and
                // past dates as a plain negative number such as "-3".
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
        else -> throw IllegalStateException("DispatchingFunction kind $__kind is not in the build")
    }
}
