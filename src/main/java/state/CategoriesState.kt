package state

/** The screen event the categories sheet reports to MainActivity when it opens. */
object CategoriesState
