package callbacks

/** Receives the option chosen in a ChoiceDialog, counted from 1. */
typealias SelectionCallback = (Int) -> Unit
