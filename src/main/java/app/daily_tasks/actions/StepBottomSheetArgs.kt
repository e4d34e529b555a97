package app.daily_tasks.actions

/**
 * The step holders and the add button navigate with `StepBottomSheetArgs(stepId, parentTaskId, date, taskType,
 * timeFormat)`: the directions from the steps screen to the step sheet. The sheet's own arguments are
 * copy.StepBottomSheetArgs.
 */
typealias StepBottomSheetArgs = ActionStepsFragmentToStepBottomSheet
