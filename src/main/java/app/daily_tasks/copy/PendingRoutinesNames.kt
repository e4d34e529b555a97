package app.daily_tasks.copy

/** The pending-routines sheet's arguments under the name the sheet reads them by. */
typealias PendingRoutinesArgs = PendingRoutinesBottomSheetArgs

/** The deferred action that builds the pending routines' paging source (kind 4) under its loader's name. */
typealias RoutinesFetcher = ActionRunner
