package viewmodel

/** What the task sheet sends when a space task has moved to a date: the space screen deletes it quietly. */
typealias SaveTaskRequest = app.events.DeleteAction.Delete3
