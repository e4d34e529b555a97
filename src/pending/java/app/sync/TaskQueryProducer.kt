/*
 * Builds a fresh observable task query each time it is invoked. Kind 0 reads space tasks, either
 * all of them or those matching a keyword, and kind 1 reads dated tasks for one day. The two
 * public constructors fix kind together with the type of value, which the casts in invoke depend
 * on. Every branch builds SQL with a completed IN(...) clause holding two placeholders and hands
 * the states array to its binder. It then wraps the SQL in a flow along with the repository or
 * DAO, its database and the tables it reads.
 */
package app.sync

import K0.J_2
import app.client.PlaceholderBinder
import app.client.ReminderWriteQuery
import app.client.SpaceQueryFlow
import app.client.StatementBinder
import app.client.SwitchedQueryFlow
import u3.e_2
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The constructor is private so that kind 1 always comes with a LocalDate and kind 0 with a
 * String?.
 */
class TaskQueryProducer private constructor(
    val kind: Int,
    val db: AppDatabase2,
    val value: Any?,
    val categoryId: Long,
    val hideCompleted: Boolean,
) : () -> Any? {

    constructor(db: AppDatabase2, date: LocalDate, categoryId: Long, hideCompleted: Boolean) :
            this(1, db, date, categoryId, hideCompleted)

    constructor(keyword: String?, db: AppDatabase2, categoryId: Long, hideCompleted: Boolean) :
            this(0, db, keyword, categoryId, hideCompleted)

    // kind 0: space tasks, optionally filtered by keyword; kind 1: tasks on a given date
    override fun invoke(): Any? = when (kind) {
        0 -> db.spaceStepRepository.let { repo ->
            val keyword = value as String?
            if (keyword == null) {
                // These are the allowed completed values. The first is always false, and the
                // second is true only when hideCompleted is false. So with hideCompleted on both are
                // false, and only open tasks match.
                val states = booleanArrayOf(false, !hideCompleted)
                val sql = StringBuilder().apply {
                    // A first bound value of -1 turns off the category test, and tasks without a
                    // category report c_id 0. Sorting by completed first lists open tasks before
                    // completed ones when both are shown.
                    append("SELECT task_id, title, details, IFNULL(c.category_id, 0) AS c_id,\n        c.name AS category_name, c.color AS category_color, priority, completed, done_steps, steps\n        FROM space_tasks s LEFT JOIN categories c ON s.category_id = c.category_id\n        WHERE (? = -1 OR c_id = ?) AND completed IN(")
                    // placeholders for the two completed states
                    e_2.b(2, this)
                    append(")").append("\n").append("        AND deleted = 0 ORDER BY completed, s.position")
                }.toString()
                SpaceQueryFlow(J_2(sql, StatementBinder(categoryId, states, 9)), repo, repo.database,
                    arrayOf("space_tasks", "categories"), 1)
            } else {
                // For example, the keyword milk becomes %milk%, a substring match.
                val param = "%$keyword%"
                val states = booleanArrayOf(false, !hideCompleted)
                val sql = StringBuilder().apply {
                    // Joining space_steps lets a step title match return its parent task. DISTINCT
                    // drops repeats from several matching steps, and IFNULL(s.deleted, 0) below
                    // keeps tasks with no steps.
                    append("SELECT DISTINCT task_id, t.title, details, IFNULL(c.category_id, 0) AS c_id,\n        c.name AS category_name, c.color AS category_color, t.priority, t.completed, done_steps,\n        steps FROM space_tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n        LEFT JOIN space_steps s ON t.task_id = s.parent_task_id\n        WHERE (? = -1 OR c_id = ?) AND t.completed IN(")
                    // placeholders for the two completed states
                    e_2.b(2, this)
                    append(")").append("\n").append("        AND t.deleted = 0 AND IFNULL(s.deleted, 0) = 0 AND ").append("\n")
                    // Three more placeholders follow the completed ones, one each for the task
                    // title, details and step title, and '!' is the LIKE escape character.
                    append("        (t.title LIKE ").append("?").append(" ESCAPE '!' OR details LIKE ").append("?")
                    append(" ESCAPE '!' OR").append("\n").append("        s.title LIKE ").append("?")
                    append(" ESCAPE '!') ORDER BY t.completed, t.position")
                }.toString()
                SpaceQueryFlow(J_2(sql, PlaceholderBinder(categoryId, states, 2, param)), repo, repo.database,
                    arrayOf("space_tasks", "categories", "space_steps"), 3)
            }
        }
        else -> {
            // The date becomes yyyy-MM-dd text so it can equal the stored date string in the WHERE
            // clause.
            val date = (value as LocalDate).format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            val states = booleanArrayOf(false, !hideCompleted)
            val dao = db.stepDao
            val sql = StringBuilder().apply {
                // The placeholders come in this order: the date, then the category pair, then the
                // two completed states.
                append("SELECT task_id, title, details, date, time, IFNULL(c.category_id, 0) AS c_id,\n        c.name AS category_name, c.color AS category_color, priority, completed, done_steps, steps\n        FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n        WHERE date = ? AND (? = -1 OR c_id = ?) AND completed IN(")
                // placeholders for the two completed states
                e_2.b(2, this)
                append(")").append("\n").append("        AND deleted = 0 ORDER BY completed, t.position")
            }.toString()
            // The categories table is listed because the LEFT JOIN reads the category name and
            // color.
            SwitchedQueryFlow(J_2(sql, ReminderWriteQuery(date, categoryId, states)), dao, dao.database,
                arrayOf("tasks", "categories"), 5)
        }
    }
}
