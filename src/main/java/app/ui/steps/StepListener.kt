package app.ui.steps

// The task sheet's step-list listener under the name StepAdapter2 uses.
typealias StepListener = listeners.StepListener
