package app.client

import app.util2.AppUtilsKt

/**
 * The space screen's sort: renumbers the space tasks 1, 2, ... by priority ([order] 2) or creation (3).
 * Returns their count, -2 when there are none and -1 for another order.
 */
class ReorderBlock(private val repository: SpaceStepRepository, private val order: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val query = when (order) {
            2 -> AnimatorEndListener(6)
            3 -> AnimatorEndListener(8)
            else -> return -1
        }
        val ids = AppUtilsKt.withTransactionInternal(repository.database, query, true, false) as List<*>
        if (ids.isEmpty()) return -2
        ids.forEachIndexed { index, id ->
            AppUtilsKt.withTransactionInternal(repository.database, PositionQuery(index + 1.0, id as Long, 5), false, true)
        }
        return ids.size
    }
}
