package dao

/** The statement blocks of the routine, reminder, category and day operations under their names. */
typealias IdQuery = app.client.TaskSqlAction
typealias DateQuery = app.client.TaskByDateQueries
typealias MaxPositionQuery = app.client.CategoryQueries
typealias PositionUpdate = app.client.PositionQuery
typealias ReminderTimesQuery = app.client.ReminderQueries
typealias ReminderZoneUpdate = app.client.ReminderUpdates
typealias RoutineDayQuery = app.client.RoutineTaskQuery
typealias RoutineTaskInsert = app.client.RoutineListSuspend
internal typealias TaskIdQuery = app.client.TaskStepQuery
typealias UncompletedTaskCopy = app.client.RoutineSaveSuspend
