/*
 * Builds a fresh observable query each time it is invoked, and kind decides whether it reads
 * routine steps, routine tasks, space steps or steps. Without a keyword, a branch builds raw SQL
 * and passes it with a binder to a flow wrapper, together with the DAO or repository, its database
 * and the names of the tables the query reads. With a keyword, the step branches call a search
 * method on the DAO or repository, and the routine-task branch builds a wider join. Keywords are
 * always wrapped as %keyword% so that LIKE matches any text containing them.
 */
package app.sync

import K0.J_2
import app.client.SpaceQueryFlow
import app.client.StatementBinder
import app.client.StepParentIdBinder
import app.client.SwitchedCountFlow
import app.client.SwitchedQueryFlow
import app.client.TaskSqlAction
import app.client.TaskStoreQuery

class RoutineQueryProducer(
    val keyword: String?,
    val db: AppDatabase2,
    val parentId: Long,
    val kind: Int,
) : () -> Any? {

    // kind picks the query: 0/4 routine steps, 1 routine tasks, 2/5 space steps, otherwise steps
    override fun invoke(): Any? = when (kind) {
        // Both kinds share this branch, so 0 and 4 give the same rows.
        0, 4 -> db.routineStepDao.let { dao ->
            if (keyword == null) {
                // Deleted rows are left out, and rows come back in their stored position order.
                val sql = """SELECT step_id, parent_task_id, title, time, priority
        FROM routine_steps WHERE parent_task_id = ? AND deleted = 0 ORDER BY position""".trimIndent()
                SwitchedCountFlow(J_2(sql, TaskSqlAction(parentId, 15)), dao, dao.database, arrayOf("routine_steps"), 0)
            } else {
                dao.searchSteps(parentId, "%$keyword%")
            }
        }
        1 -> db.routineStepDao.let { dao ->
            if (keyword == null) {
                // The LEFT JOIN keeps tasks that have no category, and IFNULL reports their
                // category id as 0. If the first bound value is -1, the category test passes for
                // every row.
                val sql = """SELECT task_id, title, details, time, start_date, repeat_every, repeat_type, 
        repeat_info, IFNULL(c.category_id, 0) AS c_id, c.name AS category_name,
        c.color AS category_color, priority, steps FROM routine_tasks r
        LEFT JOIN categories c ON r.category_id = c.category_id
        WHERE (? = -1 OR c_id = ?) AND deleted = 0 ORDER BY r.position""".trimIndent()
                SwitchedCountFlow(J_2(sql, TaskSqlAction(parentId, 16)), dao, dao.database,
                    arrayOf("routine_tasks", "categories"), 1)
            } else {
                // For example, the keyword milk becomes %milk%, which matches any title or details
                // containing milk.
                val param = "%$keyword%"
                // Joining routine_steps lets a match in a step title bring back its parent task.
                // DISTINCT removes repeats when several steps match, and IFNULL(s.deleted, 0)
                // keeps tasks that have no steps.
                val sql = """SELECT DISTINCT task_id, r.title, details, r.time, start_date, repeat_every,
        repeat_type, repeat_info, IFNULL(c.category_id, 0) AS c_id, c.name AS category_name,
        c.color AS category_color, r.priority, steps FROM routine_tasks r LEFT JOIN categories c
        ON r.category_id = c.category_id LEFT JOIN routine_steps s ON r.task_id = s.parent_task_id
        WHERE (? = -1 OR c_id = ?) AND r.deleted = 0 AND IFNULL(s.deleted, 0) = 0 AND
        (r.title LIKE ? ESCAPE '!' OR details LIKE ? ESCAPE '!' OR
        s.title LIKE ? ESCAPE '!') ORDER BY r.position""".trimIndent()
                // routine_steps joins the table list here because the search also reads step
                // titles.
                SwitchedCountFlow(J_2(sql, StatementBinder(parentId, param, 0)), dao, dao.database,
                    arrayOf("routine_tasks", "categories", "routine_steps"), 4)
            }
        }
        2, 5 -> db.spaceStepRepository.let { repo ->
            if (keyword == null) {
                val sql = """SELECT step_id, parent_task_id, title, priority, completed
        FROM space_steps WHERE parent_task_id = ? AND deleted = 0 ORDER BY position""".trimIndent()
                SpaceQueryFlow(J_2(sql, TaskStoreQuery(parentId, 15)), repo, repo.database, arrayOf("space_steps"), 0)
            } else {
                repo.observeStepsByTitle(parentId, "%$keyword%")
            }
        }
        else -> db.stepDao.let { dao ->
            if (keyword == null) {
                // Unlike the routine and space step queries, this one also selects date, time and
                // completed.
                val sql = """SELECT step_id, parent_task_id, title, date, time, priority, completed
        FROM steps WHERE parent_task_id = ? AND deleted = 0 ORDER BY position""".trimIndent()
                SwitchedQueryFlow(J_2(sql, StepParentIdBinder(parentId, 18)), dao, dao.database, arrayOf("steps"), 4)
            } else {
                dao.searchSteps(parentId, "%$keyword%")
            }
        }
    }
}
