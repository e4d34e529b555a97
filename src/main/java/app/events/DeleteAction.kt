package app.events

/** The events the list screens take from the shared view model's eventFlow (FlowDispatcher kinds 6 to 10). */
sealed class DeleteAction {
    /** The menu sheet's first entry: home offers to export the tasks of a range (issue 11). */
    object ClearAll : DeleteAction()

    // issue 7 (session 3): a space task moved to a date; the space screen deletes it ([key]: without its undo).
    class Delete3(val task: D1.STask, val key: Boolean) : DeleteAction()
}
