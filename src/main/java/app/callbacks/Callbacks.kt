package app.callbacks

/** The swipe callback's listener: a screen callback handed the drag state (RoutinesFragmentCallback, ...). */
typealias SelectionCallback = (Any?) -> Any?

/** The routines list's row listener (issue 9). */
typealias TaskCallback = routines.RoutinesActionListener
