package snackbar

// The task sheet's step-delete snackbar takes the step undo of the shared click dispatcher
// (kinds 3 task step, 4 routine step, 5 space step) and the callback the steps screen's snackbar holds.
typealias StepSnackbarAction = app.daily_tasks.copy.ClickHandler

typealias StepSnackbarCallback = app.daily_tasks.copy.ResultHolder
