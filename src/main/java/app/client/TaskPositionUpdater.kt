package app.client

import androidx.sqlite.SQLiteConnection

class TaskPositionUpdater(
    private val date: String,
    private val time: String,
    private val position: Double,
    private val taskId: Long
) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? {
        val statement = (x as SQLiteConnection).prepare(
            "UPDATE tasks SET date = ?, time = ?, position = ?\n        WHERE task_id = ?"
        )
        try {
            statement.bindText(1, date)
            statement.bindText(2, time)
            statement.bindDouble(3, position)
            statement.bindLong(4, taskId)
            // A task id that matches no row changes nothing and raises no error.
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
