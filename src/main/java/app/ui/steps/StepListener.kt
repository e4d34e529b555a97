package app.ui.steps

// issue 7 (session 3): the task sheet's step-list listener under the name StepAdapter2 uses.
typealias StepListener = listeners.StepListener
