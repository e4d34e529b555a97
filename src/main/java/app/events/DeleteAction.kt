package app.events

/** The events the list screens take from the shared view model's eventFlow (FlowDispatcher kinds 6 to 10). */
sealed class DeleteAction {
    /** The menu sheet's first entry: home offers to export the tasks of a range. */
    object ClearAll : DeleteAction()

    // A space task moved to a date; the space screen deletes it ([key]: without its undo).
    class Delete3(val task: D1.STask, val key: Boolean) : DeleteAction()

    // A step deleted elsewhere; the steps screen offers its undo (FlowDispatcher kind 10).
    class Delete4(val step: D1.RStep) : DeleteAction()

    class Delete5(val task: D1.SStep) : DeleteAction()

    class Delete6(val task: D1.Step) : DeleteAction()
}
