package app.model

/** The routine rows under the names the routine operations use. */
typealias RoutineTask = D1.RTask
typealias RoutineStep = D1.RStep
