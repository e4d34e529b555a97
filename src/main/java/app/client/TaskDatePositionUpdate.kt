/*
 * Writes a new date and position to the tasks row with the given task_id: invoke casts its
 * argument to a SQLiteConnection, binds the three constructor values in order, steps once and
 * returns Unit.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class TaskDatePositionUpdate(
    private val date: String,
    private val position: Double,
    private val taskId: Long
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        connection as SQLiteConnection
        connection.prepare(
            """UPDATE tasks SET date = ?, position = ?
        WHERE task_id = ?"""
        ).use { s ->
            s.bindText(1, date)
            s.bindDouble(2, position)
            s.bindLong(3, taskId)
            s.step()
        }
        return Unit
    }
}
