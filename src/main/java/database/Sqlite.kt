package database

typealias SqliteConnection = androidx.sqlite.SQLiteConnection
typealias SqliteStatement = androidx.sqlite.SQLiteStatement

/** The pending-routines query blocks and their paging source. */
typealias QueryBinder = app.client.RoutineTaskQuery
typealias LongArgQuery = app.client.TaskSqlAction
typealias DaoPagingSource = app.client.SwitchedCountFlow
