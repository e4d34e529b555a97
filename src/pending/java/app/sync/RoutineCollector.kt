/*
 * Streams data into the given collector, with kind choosing how value builds the source: a paged
 * flow over a task filter, per-id task or routine updates, one day's routine tasks queried from
 * two tables, or per-date updates. run suspends until the chosen flow completes.
 */
package app.sync

import androidx.lifecycle.viewModelScope
import app.client.RoutineTaskQuery
import D1.TaskFilter
import app.text.StringTemplates
import app.util.DateFormatUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import java.time.LocalDate
import java.util.Locale

class RoutineCollector(
    private val kind: Int,
    private val collector: FlowCollector<Any?>,
    private val value: Any?,
    private val repository: AlarmViewModel,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // value must have the type its kind expects; a mismatch throws ClassCastException
                // here and in each other branch.
                val filter = value as TaskFilter
                val config = A0.Z0_2(100, 42)
                val pager = A0.v0_2(A0.Y0_2(FilteredTaskSource(filter, repository), null), config)
                val mapped = MappedFlow(pager.e, 0)
                collector.emitAll(A0.P_2.c(A0.v_2(mapped, 2), repository.viewModelScope))
            }
            1 -> {
                val id = (value as Number).toLong()
                // transformLatest cancels the FlowBuilder work for an older taskUpdates emission
                // as soon as a newer one arrives.
                collector.emitAll(repository.taskUpdates.transformLatest(FlowBuilder(null, repository, id, 1)))
            }
            2 -> {
                val date = value as LocalDate
                val dayKey = DateFormatUtils.formatDate("yyyy-MM-dd", Locale.ENGLISH, date, "format(...)")
                // Under java.time, dayOfWeek.value runs from 1 for Monday to 7 for Sunday.
                val weekDay = StringTemplates.surround(date.dayOfWeek.value, "%-", "-%")
                val monthDay = StringTemplates.surround(date.dayOfMonth, "%-", "-%")
                // True only on the month's final day, for example day 30 of a 30-day month or day
                // 31 of a 31-day month.
                val isLastDay = date.dayOfMonth == date.lengthOfMonth()
                val dao = repository.dataStore
                // Observes both tables so the query re-runs when either changes
                val tasks = u3.e_2.k(dao.db, true, arrayOf("routine_tasks", "add_routine_logs"), RoutineTaskQuery(dayKey, weekDay, monthDay, isLastDay, 1))
                // collect suspends for as long as the tasks flow keeps emitting.
                tasks.collect(A0.z0_2(5, collector, date))
            }
            3 -> {
                val id = (value as Number).toLong()
                collector.emitAll(repository.routineUpdates.transformLatest(FlowBuilder(null, repository, id, 3)))
            }
            else -> {
                // Any kind other than 0 to 3 reaches this branch and needs a LocalDate.
                val date = value as LocalDate
                collector.emitAll(repository.dayUpdates.transformLatest(DateFlowBuilder(null, repository, date)))
            }
        }
    }
}
