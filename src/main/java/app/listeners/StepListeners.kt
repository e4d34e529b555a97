package app.listeners

// issue 7 (session 3): the task sheet's step-list listener under the names its adapters use.
typealias TaskStepListener = listeners.StepListener

typealias SubStepListener = listeners.StepListener
