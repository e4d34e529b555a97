/*
 * Runs one deferred action chosen by the integer kind it was built with. ActionRunner is a
 * no-argument function object, so a caller can hold it and invoke it later; invoke then casts
 * receiver and payload to the types that kind expects, and a value of the wrong type throws
 * ClassCastException at its cast. Kinds 0, 1 and 2 launch coroutine work and return Unit. Kind 4
 * returns a paging source of routines due on a date. Any other kind throws IllegalStateException.
 */
package app.daily_tasks.copy

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import app.daily_tasks.actions.BackupImportCoroutine
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.daily_tasks.ui.fragments.AccountFragment
import app.dialogs.DelayedMessageDialog
import D1.FileEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.room.RoomRawQuery
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import database.DaoPagingSource
import database.QueryBinder
import D1.RTask
import app.sync.AlarmViewModel as PendingRoutinesViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Runs one of several deferred actions, selected by [kind], on [receiver] with [payload]. The kinds whose
 * screens are not in the build yet wait in src/pending/java (same path).
 */
class ActionRunner(
    private val kind: Int,
    private val receiver: Any?,
    private val payload: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val sheet = receiver as BackupsBottomSheet
                // The sheet is popped before the backup load is launched, and the load runs in the
                // view model's scope, not the sheet's.
                sheet.findNavController().popBackStack()
                val scope = sheet.viewModel.viewModelScope
                val entry = payload as FileEntry
                scope.launch {
                    LoadBackupsCoroutine(sheet, entry).run()
                }
                Unit
            }
            1 -> {
                val sheet = receiver as PendingRoutinesBottomSheet
                val scope = sheet.viewLifecycleOwner.lifecycleScope
                val routine = payload as RTask
                // The save runs only while the sheet's view lifecycle is at least STARTED, and it
                // is cancelled with that scope when the view is destroyed.
                scope.launchWhenStarted {
                    PendingRoutinesSnackbarCoroutine(sheet, routine).run()
                }
                Unit
            }
            2 -> {
                val fragment = receiver as AccountFragment
                val dialog = fragment.progressDialog
                dialog.setValue(fragment.getString(R.string.import_backup))
                DelayedMessageDialog.scheduleShow(dialog)
                // This new IO scope is tied to no lifecycle, so the import keeps running after the
                // fragment goes away, and no reference to the scope is kept for cancelling it.
                val scope = CoroutineScope(Dispatchers.IO)
                val uri = payload as Uri
                scope.launch {
                    BackupImportCoroutine(fragment, uri).run()
                }
                Unit
            }
            4 -> {
                // Paging source of the routines that are due on the given date and not added yet.
                val viewModel = receiver as PendingRoutinesViewModel
                // Locale.ENGLISH keeps the digits ASCII in any device locale, so the text is the
                // plain ISO form that SQLite's date functions read.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
                val date = payload as LocalDate
                val dateText = date.format(formatter)
                // Matches a repeat_info that holds the ISO weekday number between dashes: on a
                // Wednesday dayOfWeek.value is 3, giving %-3-%, and on the 5th the month pattern
                // below is %-5-%.
                val weekDay = "%-${date.dayOfWeek.value}-%"
                val monthDay = "%-${date.dayOfMonth}-%"
                // This is true only on a month's final day: on the 30th of a 30-day month, 30 ==
                // 30, so monthly routines whose repeat_info holds -32- also match.
                val isLastDayOfMonth = date.dayOfMonth == date.lengthOfMonth()
                val dataStore = viewModel.dataStore
                // The query keeps undeleted routines that have an interval, have started by the
                // date and have no add_routine_logs row for it. repeat_type 1 counts days, 2
                // counts whole weeks plus a weekday token, 3 counts months plus a day token, and 4
                // counts years with start_date ending in the same month-day. The count must be a
                // multiple of repeat_every. For example, a type 1 routine every 3 days that
                // started 6 days earlier is due.
                val query = RoomRawQuery(
                    "SELECT task_id, title, details, time, start_date, repeat_every, repeat_type,\n        repeat_info, c.category_id AS c_id, c.name AS category_name, c.color AS category_color,\n        priority, steps FROM routine_tasks r LEFT JOIN categories c\n        ON r.category_id = c.category_id WHERE deleted = 0 AND\n        NOT EXISTS (SELECT 1 FROM add_routine_logs WHERE routine_id = task_id AND date = ?) AND\n        repeat_every IS NOT NULL AND ? >= start_date AND (\n        (repeat_type = 1 AND (JulianDay(?) - JulianDay(start_date)) % repeat_every = 0) OR\n        (repeat_type = 2 AND ((JulianDay(?) - JulianDay(start_date)) / 7) % repeat_every = 0\n        AND repeat_info LIKE ?) OR\n        (repeat_type = 3 AND ((strftime('%m', ?) + 12 * strftime('%Y', ?)) - \n        (strftime('%m', start_date) + 12 * strftime('%Y', start_date))) % repeat_every = 0\n        AND (repeat_info LIKE ? OR (? AND repeat_info LIKE '%-32-%'))) OR\n        (repeat_type = 4 AND start_date LIKE STRFTIME('%%%m-%d', ?)\n        AND (STRFTIME('%Y', ?) - STRFTIME('%Y', start_date)) % repeat_every = 0)\n        ) ORDER BY r.position",
                    QueryBinder(dateText, weekDay, monthDay, isLastDayOfMonth, 2)::invoke
                )
                val tables = arrayOf("routine_tasks", "categories", "add_routine_logs")
                DaoPagingSource(query, dataStore, dataStore.db, tables, 2)
            }
            else -> throw IllegalStateException("ActionRunner kind $kind is not in the build")
        }
    }
}
