package app.daily_tasks.data.models

/** The row models live in D1; these are the names the statement blocks use for them. */
typealias Task2 = D1.Task
typealias Step = D1.Step
typealias RStep = D1.RStep
typealias RTask = D1.RTask
typealias SStep = D1.SStep
typealias STask = D1.STask
typealias AdjacentTask = D1.AdjacentTask

/** The neighbouring step found by a position lookup; both are null when there is none. */
data class AdjacentStep(val stepId: Long?, val position: Double?) {
    val id: Long? get() = stepId
}
