package app.client

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import app.util2.AppUtilsKt

/**
 * Pages of space steps/tasks and categories: each instance reads its rows through one QueryRows
 * mapper, chosen by queryIndex (0 SStep, 1 STask, 2 SStep, 3 STask, 4 Category).
 */
class SpaceQueryFlow(
    spec: RoomRawQuery,
    val owner: Any,
    source: RoomDatabase,
    tableNames: Array<String>,
    val queryIndex: Int,
) : LimitOffsetPagingSource<Any>(spec, source, *tableNames) {
    override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Any> {
        val selector = when (queryIndex) {
            0 -> 6
            1 -> 7
            2 -> 8
            3 -> 9
            else -> 0
        }
        @Suppress("UNCHECKED_CAST")
        return AppUtilsKt.withTransactionInternal(db, QueryRows(limitOffsetQuery, selector), true, false) as List<Any>
    }
}
