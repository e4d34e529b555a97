package app.events

/** The events the list screens take from the shared view model's eventFlow (FlowDispatcher kinds 6 to 10). */
sealed class DeleteAction {
    /** The menu sheet's first entry: home offers to export the tasks of a range (issue 11). */
    object ClearAll : DeleteAction()
}
