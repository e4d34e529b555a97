package app.daily_tasks.selection

/** Told when a list row is picked up for dragging (true) and when it is let go (false). */
typealias SelectionCallback = (Any?) -> Unit
