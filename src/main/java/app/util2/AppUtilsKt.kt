package app.util2

import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.sqlite.SQLiteConnection
import D1.Step
import D1.Task
import app.client.StepDao
import common.AppUtils

/** The operations that callers reach through the class name. */
object AppUtilsKt {
    @JvmStatic
    suspend fun withTransactionInternal(db: RoomDatabase, block: (SQLiteConnection) -> Any?, readOnly: Boolean, inTransaction: Boolean): Any? =
        AppUtils.runOnDatabase(db, block, readOnly, inTransaction)

    /**
     * The same, for the Java DAO code that passes its continuation first: returns the result, or
     * COROUTINE_SUSPENDED and resumes the continuation with it later.
     */
    @JvmStatic
    fun withTransactionInternal(
        continuation: Continuation<Any?>,
        db: RoomDatabase,
        block: (SQLiteConnection) -> Any?,
        readOnly: Boolean,
        inTransaction: Boolean
    ): Any? = suspend { AppUtils.runOnDatabase(db, block, readOnly, inTransaction) }
        .startCoroutineUninterceptedOrReturn(continuation)

    /** Moves a task to a date, keeping its reminders' time of day. */
    @JvmStatic
    suspend fun processDayEvents(dao: StepDao, taskId: Long, date: String, schedule: Boolean, callback: (Any) -> Unit) =
        AppUtils.moveTaskToDate(dao, taskId, date, schedule, callback)

    @JvmStatic
    suspend fun resolveBoundary(dao: StepDao, moved: Step, target: Step, after: Boolean) =
        AppUtils.moveStep(dao, moved, target, after)

    @JvmStatic
    suspend fun resolveTaskBoundary(dao: StepDao, moved: Task, target: Task, after: Boolean) =
        AppUtils.moveTask(dao, moved, target, after)
}
