package callbacks

/** A dialog's button action: run once when the button is pressed (lambdas and the tree's Function0 actions). */
typealias ActionCallback = () -> Any?
