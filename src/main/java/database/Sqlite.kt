package database

typealias SqliteConnection = androidx.sqlite.SQLiteConnection
typealias SqliteStatement = androidx.sqlite.SQLiteStatement
