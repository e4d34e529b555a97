package D1

/** Task rows are read under both names. */
typealias Task2 = Task
