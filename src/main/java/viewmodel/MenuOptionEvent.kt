package viewmodel

/** The menu's first entry, sent to the shared view model's event channel for the home screen (FlowDispatcher kind 7). */
typealias MenuOptionEvent = app.events.DeleteAction.ClearAll
