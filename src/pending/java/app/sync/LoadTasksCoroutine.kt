package app.sync

import A0.P_2
import A0.Y0_2
import A0.Z0_2
import A0.v0_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import java.time.LocalDate

class LoadTasksCoroutine(
    val db: AppDatabase2,
    val arg: Any?,
    val categoryId: Long,
    val kind: Int,
) {
    // Emits the flow built for the current hideCompleted value, cached in the view model's scope
    suspend operator fun invoke(collector: FlowCollector<Any?>, hideCompleted: Boolean) = when (kind) {
        // arg must be a String? for kind 0 and a LocalDate otherwise, or the cast throws.
        0 -> {
            // The branches differ only in the first Z0_2 argument (500 here, 100 below) and in the
            // producer.
            val config = Z0_2(500, 42)
            val flow = v0_2(
                Y0_2(TaskQueryProducer(arg as String?, db, categoryId, hideCompleted), null),
                config,
            )
            // Each call builds a new producer, so a changed hideCompleted gets a fresh query.
            collector.emitAll(P_2.c(flow.e, db.viewModelScope))
        }
        else -> {
            val config = Z0_2(100, 42)
            val flow = v0_2(
                Y0_2(TaskQueryProducer(db, arg as LocalDate, categoryId, hideCompleted), null),
                config,
            )
            collector.emitAll(P_2.c(flow.e, db.viewModelScope))
        }
    }
}
