package app.common

/** A source list's selection: the chosen row's id and position (ListSelectionCallback). */
typealias SelectHandler = (Long, Int) -> Unit
