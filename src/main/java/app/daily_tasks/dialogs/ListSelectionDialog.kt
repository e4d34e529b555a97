package app.daily_tasks.dialogs

/** The list-choice dialog (radio options, a confirm button, the choice counted from 1). */
typealias ListSelectionDialog = app.dialogs.ChoiceDialog
