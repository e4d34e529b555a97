package app.listeners

// The task sheet's step-list listener under the names its adapters use.
typealias TaskStepListener = listeners.StepListener

typealias SubStepListener = listeners.StepListener
