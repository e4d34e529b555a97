package app.client

import android.text.SpannedString
import androidx.fragment.app.Fragment
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.dialogs.ConfirmDialog
import app.daily_tasks.copy.ActionRunner
import D1.RTask
import app.anim.CalendarAdapter
import app.anim.CalendarDayViewHolder
import app.dates.DateUtils
import java.time.YearMonth

/**
 * Callback shared by several screens; [kind] selects which action runs. The kinds whose screens are not in the
 * build yet wait in src/pending/java (same path).
 */
class UiActionCallback : (Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Places title in first and fragment in second, the layout the share branches (kinds 5 and 6)
     * read.
     */
    constructor(fragment: Fragment, title: String, kind: Int) : this(kind, title, fragment)

    /**
     * Each branch casts driver, first and second to the types its kind expects, so a mismatched
     * argument throws ClassCastException.
     */
    override fun invoke(driver: Any?): Any? {
        return when (this.kind) {
            2 -> {
                val task = driver as RTask
                val sheet = second as PendingRoutinesBottomSheet
                // The confirm button runs ActionRunner for this task; the message comes from
                // first.
                ConfirmDialog(sheet.U(), null as String?, SpannedString.valueOf(first as String), sheet.getString(R.string.confirm), ActionRunner(1 , sheet, task)).show()
                Unit
            }

            // A day of the month picker was tapped (CalendarAdapter: first the page's holder, second the adapter).
            14 -> {
                val dayNumber = driver as Int
                val holder = first as CalendarDayViewHolder
                val index = holder.b()
                // Clicks are ignored while b() returns -1.
                if (index != -1) {
                    val calendarAdapter = second as CalendarAdapter
                    // index encodes the year and month read by DateUtils; atDay throws if
                    // dayNumber is past the end of that month.
                    val d = YearMonth.of(DateUtils.yearOf(index), DateUtils.monthOf(index)).atDay(dayNumber)
                    calendarAdapter.dayClickListener.invoke(d)
                }
                Unit
            }

            else -> throw IllegalStateException("UiActionCallback kind $kind is not in the build")
        }
    }
}
