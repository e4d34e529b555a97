/*
 * Gives androidx.sqlite's SQLiteConnection a second name in this package.
 */
package sqlite

typealias SqliteConnection = androidx.sqlite.SQLiteConnection
