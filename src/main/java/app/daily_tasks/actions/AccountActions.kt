package app.daily_tasks.actions

/** AccountAction (by type: 0 sign out, 1 sign in, 2 back up to Drive, 3-4 the Drive backups, 7 export, 8 import) under the names the account's dialogs and snackbars use. */
typealias ActionCallback = AccountAction
typealias FragmentActionCallback = AccountAction
