package app.daily_tasks.db

typealias SqliteConnection = androidx.sqlite.SQLiteConnection
typealias SqliteStatement = androidx.sqlite.SQLiteStatement
typealias QuerySpec = androidx.room.RoomRawQuery

/** A statement block: takes the connection (or prepared statement) and gives its result. */
typealias SelectionCallback = (Any?) -> Any?
