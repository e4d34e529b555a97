/*
 * Names the task DAO and the statement blocks of its operations; each line is only an alias, so
 * the target classes hold all the behaviour.
 */
package data

/** The task DAO (tasks, steps, reminders) and its statement blocks under the operations' names. */
typealias TaskDao = app.client.StepDao

/**
 * Also named TaskCallable below; dao.IdQuery is a different class, TaskSqlAction.
 */
internal typealias IdQuery = app.client.TaskStepQuery
/**
 * Same class as SpaceTaskCallable below.
 */
typealias IdStatement = app.client.TaskStoreQuery
typealias PairStatement = app.client.ReminderQueries
typealias PositionStatement = app.client.PositionQuery
typealias NeighborQuery = app.client.TaskAdjacentQuery
/**
 * Same class as dao.DateQuery.
 */
typealias DateQuery = app.client.TaskByDateQueries
internal typealias FlagStatement = app.client.FlagUpdateBlock
typealias KeyStatement = app.client.StatementBinder
typealias ReminderInsert = app.client.ReminderInserter
typealias ReminderTimeUpdate = app.client.UpdateReminderQuery
typealias StepReminderTimeUpdate = app.client.UpdateTaskReminder
typealias TaskPositionInsert = app.client.TaskDatePositionUpdate
typealias TaskMove = app.client.TaskPositionUpdater
typealias StepInsert = app.client.StepInsertBinder
/**
 * Same class that dao calls ReminderZoneUpdate.
 */
typealias StepTextSync = app.client.ReminderUpdates
internal typealias TaskTextSync = app.client.ReminderWriteQuery
typealias StepFlagSync = app.client.ReminderDeleteUpdate
typealias ReminderMove = app.client.RoutineScheduleSuspend
internal typealias TaskCallable = app.client.TaskStepQuery
typealias SpaceTaskCallable = app.client.TaskStoreQuery
typealias RoutineTaskCallable = app.client.TaskSqlAction
/**
 * Same type as entity.TaskEntry.
 */
typealias Task = D1.Task
