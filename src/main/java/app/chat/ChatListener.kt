package app.chat

/** The explorer list's row listener, under the name ChatAdapter takes it by. */
typealias ChatListener = explorer.ExplorerActionListener
