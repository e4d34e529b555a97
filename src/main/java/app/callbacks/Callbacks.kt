package app.callbacks

/** The swipe callback's listener: a screen callback handed the drag state (RoutinesFragmentCallback, ...). */
typealias SelectionCallback = (Any?) -> Any?

/** The routines list's row listener. */
typealias TaskCallback = routines.RoutinesActionListener
