package model

typealias Task = D1.Task
typealias TaskTemplate = D1.RTask
typealias StepTemplate = D1.RStep
typealias TaskNeighbor = D1.AdjacentTask
typealias StepNeighbor = app.daily_tasks.data.models.AdjacentStep
