package app.client

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.withTransaction
import D1.AdjacentTask
import D1.RStep
import D1.RTask
import app.daily_tasks.data.models.AdjacentStep
import app.util.AdUtils
import common.AppUtils

/**
 * The database is exposed as a plain Java field, and the db property returns the same instance;
 * insert blocks such as InsertTaskRecord reach the database through it.
 */
class RoutineStepDao(@JvmField val database: RoomDatabase) {
    fun searchSteps(taskId: Long, query: String): SwitchedCountFlow {
        // The query text is bound unchanged, so callers must add their own % or _ wildcards and
        // put ! before any literal %, _ or !, since ! is the escape character. Deleted steps are
        // left out, and results follow position order.
        val sql        = "SELECT step_id, parent_task_id, title, time, priority\n        FROM routine_steps WHERE parent_task_id = ? AND deleted = 0\n        AND title LIKE ? ESCAPE '!' ORDER BY position"
        val rawQuery   = RoomRawQuery(sql) {
            it.bindLong(1, taskId)
            it.bindText(2, query)
        }
        val tables     = arrayOf("routine_steps")
        return SwitchedCountFlow(rawQuery, this, database, tables, 3)
    }

    /* The statements of the routine operations (app/util/AdUtils.kt), under the names they call. */
    val db: RoomDatabase get() = database

    /**
     * Reads pass true, false and writes pass false, true, the same pair InsertTaskRecord hands to
     * performSuspending for write access inside a transaction.
     */
    private suspend fun read(block: (androidx.sqlite.SQLiteConnection) -> Any?): Any? =
        AppUtils.runOnDatabase(database, block, true, false)

    private suspend fun write(block: (androidx.sqlite.SQLiteConnection) -> Any?): Any? =
        AppUtils.runOnDatabase(database, block, false, true)

    /**
     * If the block returns any other type, the cast throws ClassCastException at this call.
     */
    suspend fun getStepPosition(stepId: Long): Double? = read(TaskSqlAction(stepId, 5)) as Double?

    /* The reads of the share screen: a routine, its steps, one step (null when missing or deleted). */
    suspend fun dayTask(taskId: Long): RTask? = read(TaskSqlAction(taskId, 14)) as RTask?

    @Suppress("UNCHECKED_CAST")
    suspend fun dayTaskSteps(taskId: Long): List<RStep> = read(TaskSqlAction(taskId, 9)) as List<RStep>

    suspend fun dayStep(stepId: Long): RStep? = read(TaskSqlAction(stepId, 8)) as RStep?

    suspend fun getStepAfter(taskId: Long, position: Double): AdjacentStep = read(PositionQuery(taskId, position, 3)) as AdjacentStep

    suspend fun getStepBefore(taskId: Long, position: Double): AdjacentStep = read(PositionQuery(taskId, position, 2)) as AdjacentStep

    /**
     * Here PositionQuery takes the position first and the id second, the reverse of the step
     * lookups. The kind number tells the uses apart: 1 for this update, 4 for task positions.
     */
    suspend fun updateStepPosition(position: Double, stepId: Long) {
        write(PositionQuery(position, stepId, 1))
    }

    suspend fun getTaskPosition(taskId: Long): Double? = read(TaskSqlAction(taskId, 10)) as Double?

    suspend fun getTaskAfter(position: Double): AdjacentTask = read(AdjacentTaskQuery(0, position)) as AdjacentTask

    suspend fun getTaskBefore(position: Double): AdjacentTask = read(AdjacentTaskQuery(1, position)) as AdjacentTask

    suspend fun updateTaskPosition(position: Double, taskId: Long) {
        write(PositionQuery(position, taskId, 4))
    }

    /**
     * These are three orderings of a task's step ids, told apart by TaskSqlAction kinds 7, 11 and
     * 6. The task lists below use AnimatorEndListener kinds 1, 3 and 2 in the same way.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getStepIdsByTime(taskId: Long): List<Long> = read(TaskSqlAction(taskId, 7)) as List<Long>

    @Suppress("UNCHECKED_CAST")
    suspend fun getStepIdsByPriority(taskId: Long): List<Long> = read(TaskSqlAction(taskId, 11)) as List<Long>

    @Suppress("UNCHECKED_CAST")
    suspend fun getStepIdsByCreation(taskId: Long): List<Long> = read(TaskSqlAction(taskId, 6)) as List<Long>

    @Suppress("UNCHECKED_CAST")
    suspend fun getTaskIdsByTime(): List<Long> = read(AnimatorEndListener(1)) as List<Long>

    @Suppress("UNCHECKED_CAST")
    suspend fun getTaskIdsByPriority(): List<Long> = read(AnimatorEndListener(3)) as List<Long>

    @Suppress("UNCHECKED_CAST")
    suspend fun getTaskIdsByCreation(): List<Long> = read(AnimatorEndListener(2)) as List<Long>

    /**
     * FlagUpdateBlock gets a step id with kind 1, a task id with kind 0, and, for setStepsDeleted,
     * a task id with kind 2.
     */
    suspend fun setStepDeleted(stepId: Long, deleted: Boolean) {
        write(FlagUpdateBlock(stepId, 1, deleted))
    }

    suspend fun setTaskDeleted(taskId: Long, deleted: Boolean) {
        write(FlagUpdateBlock(taskId, 0, deleted))
    }

    suspend fun setStepsDeleted(taskId: Long, deleted: Boolean) {
        write(FlagUpdateBlock(taskId, 2, deleted))
    }

    suspend fun incrementSteps(taskId: Long) {
        write(TaskSqlAction(taskId, 2))
    }

    suspend fun decrementSteps(taskId: Long) {
        write(TaskSqlAction(taskId, 13))
    }

    suspend fun getMaxStepPosition(taskId: Long): Double? = read(TaskSqlAction(taskId, 3)) as Double?

    suspend fun getMaxTaskPosition(): Double? = read(AnimatorEndListener(0)) as Double?

    suspend fun insertStep(position: Double, taskId: Long, title: String?, time: String?, priority: Int?, creation: Long): Long =
        write(RoutineStepInsert(position, taskId, title, time, priority, creation)) as Long

    suspend fun insertTask(
        position: Double,
        title: String?,
        details: String?,
        time: String?,
        startDate: String?,
        repeatEvery: Int?,
        repeatType: Int?,
        repeatInfo: String?,
        categoryId: Long?,
        priority: Int?,
        creation: Long
    ): Long = write(
        RoutineTaskInsert(position, title, details, time, startDate, repeatEvery, repeatType, repeatInfo, categoryId, priority, creation)
    ) as Long

    /**
     * The block of withTransaction has no receiver, so this refers to the DAO, which
     * AdUtils.addTask receives while the transaction is open; its result is returned unchanged.
     */
    suspend fun addTaskInTransaction(task: RTask): Any? = database.withTransaction { AdUtils.addTask(this, task) }

    suspend fun addStepInTransaction(step: RStep) {
        database.withTransaction { AdUtils.addStep(this, step) }
    }

    suspend fun deleteTask(taskId: Long) {
        write(TaskSqlAction(taskId, 18))
    }

    suspend fun deleteSteps(taskId: Long) {
        write(TaskSqlAction(taskId, 19))
    }

    // For the task sheet: a routine's steps; a routine added with the steps of a task.
    suspend fun getSteps(taskId: Long): List<RStep> = dayTaskSteps(taskId)

    /**
     * Each D1.Step becomes an RStep with 0 as its first argument and only its title, time and
     * priority; all of them then go to AdUtils.addTaskWithSteps together with the task.
     */
    suspend fun insertWithSteps(task: RTask, steps: List<D1.Step>) =
        app.util.AdUtils.addTaskWithSteps(this, task, steps.map { RStep(0, it.title, it.time, it.priority) })
}
