package model

typealias Task = D1.Task
typealias TaskTemplate = D1.RTask
typealias StepTemplate = D1.RStep
typealias TaskNeighbor = D1.AdjacentTask
typealias StepNeighbor = app.daily_tasks.data.models.AdjacentStep

// A detail line of the task editor (time, repeat, category, priority) is a chip of its list.
typealias DetailItem = app.model.Chip
