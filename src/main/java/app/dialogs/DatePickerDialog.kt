package app.dialogs

import android.content.Context
import java.time.LocalDate

/**
 * The task sheet's date picker: a calendar titled [title], weeks starting on [firstDayOfWeek] (1 Monday ..
 * 7 Sunday), opened on [date] (today when null); the picked day goes to [listener] as a LocalDate.
 */
class DatePickerDialog(
    context: Context,
    firstDayOfWeek: Int,
    title: String?,
    date: LocalDate?,
    private val listener: (Any?) -> Unit,
) : android.app.DatePickerDialog(context) {

    init {
        val start = date ?: LocalDate.now()
        updateDate(start.year, start.monthValue - 1, start.dayOfMonth)
        // Calendar numbers the days from Sunday (1) to Saturday (7).
        datePicker.firstDayOfWeek = firstDayOfWeek % 7 + 1
        setTitle(title)
        setOnDateSetListener { _, year, month, day -> listener(LocalDate.of(year, month + 1, day)) }
    }
}
