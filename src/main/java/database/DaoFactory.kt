package database

import app.client.CategoryDao
import app.client.CollectSupport
import app.client.RoutineStepDao
import app.client.SpaceStepRepository
import app.client.StepDao
import app.daily_tasks.data.AppDatabase_Impl

/** Builds the DAO of each index of [AppDatabase_Impl] on its first use. */
class DaoFactory(private val database: AppDatabase_Impl, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> StepDao(database)
        1 -> RoutineStepDao(database)
        2 -> CategoryDao(database)
        3 -> CollectSupport(database)
        else -> SpaceStepRepository(database)
    }
}
