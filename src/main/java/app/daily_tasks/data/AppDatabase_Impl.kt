/*
 * Supplies the concrete Room database for the app. It names the tables Room watches for changes
 * and declares that there are no auto-migrations and no type converters. It hands database opening
 * to AppDatabaseSchemaDelegate and serves five DAOs. Each DAO is built on first use by a
 * DaoFactory given this database and an index from 0 to 4, then cached. Repeated getter calls
 * therefore return the same instance, cast to the type each getter declares.
 */
package app.daily_tasks.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.client.CategoryDao
import app.client.CollectSupport
import app.client.RoutineStepDao
import app.client.SpaceStepRepository
import app.client.StepDao
import app.reminder.AppDatabaseSchemaDelegate
import database.DaoFactory
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so each factory runs at most once even with concurrent
   * callers. The index given to each DaoFactory must stay paired with the getter that reads that
   * field.
   */
  private val taskDao: Lazy<Any> = lazy(DaoFactory(this, 0))

  private val routineDao: Lazy<Any> = lazy(DaoFactory(this, 1))

  private val categoryDao: Lazy<Any> = lazy(DaoFactory(this, 2))

  private val reminderDao: Lazy<Any> = lazy(DaoFactory(this, 3))

  private val stepDao: Lazy<Any> = lazy(DaoFactory(this, 4))

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty, so no table maps to a shadow table and no view depends on tables. The
    // ten names that follow are the tables whose writes notify observers.
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "tasks",
      "routine_tasks",
      "space_tasks",
      "steps",
      "routine_steps",
      "space_steps",
      "reminders",
      "categories",
      "add_routine_logs",
      "copy_uncompleted_logs",
    )
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  override fun createOpenDelegate(): RoomOpenDelegate {
    val _statementConfig: RoomOpenDelegate = AppDatabaseSchemaDelegate(this)
    return _statementConfig
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf<Class<out AutoMigrationSpec>>()

  /**
   * All five DAO types share one empty list, declaring that none of them needs a type converter.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val noOp = emptyList<KClass<*>>()
    return mutableMapOf<KClass<*>, List<KClass<*>>>(
      StepDao::class to noOp,
      RoutineStepDao::class to noOp,
      SpaceStepRepository::class to noOp,
      CategoryDao::class to noOp,
      CollectSupport::class to noOp,
    )
  }

  /**
   * The cast type must match what DaoFactory builds for that index, or the first call throws
   * ClassCastException.
   */
  override fun getStepDao(): SpaceStepRepository = stepDao.value as SpaceStepRepository

  override fun getRoutineDao(): RoutineStepDao = routineDao.value as RoutineStepDao

  override fun getTaskDao(): StepDao = taskDao.value as StepDao

  override fun getCategoryDao(): CategoryDao = categoryDao.value as CategoryDao

  override fun getReminderDao(): CollectSupport = reminderDao.value as CollectSupport
}
