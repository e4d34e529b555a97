package callback

/** A statement block: takes the connection (or prepared statement) and gives its result. */
typealias SelectionCallback<A, R> = (A) -> R
