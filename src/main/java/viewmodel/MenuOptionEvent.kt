package viewmodel

/**
 * The menu's first entry, sent to the shared view model's event channel for the home screen (whose
 * handler of it, FlowDispatcher kind 7, is not in the build yet).
 */
object MenuOptionEvent
