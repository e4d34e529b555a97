/*
 * Holds one callable whose integer index, fixed at construction, picks what each invoke call does;
 * the argument is cast to the type that branch expects, so a wrong argument type throws
 * ClassCastException. Most branches take an androidx.sqlite connection, prepare one SQL statement
 * over space_tasks, routine_tasks or reminders, read its rows or apply an update, and close the
 * statement in a finally block. Branches 9 and 10 step a statement the caller passes in and leave
 * it open. The rest return a null test, a random number or Unit, and an unknown index throws
 * IllegalArgumentException.
 */
package app.client

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * The same class can serve many callers; each instance always runs the single branch chosen by
 * index.
 */
class AnimatorEndListener(val index: Int) : (Any?) -> Any? {

    override operator fun invoke(it: Any?): Any? {
        return when (index) {
            // Returns a Boolean, true only when the argument is null.
            28 -> it == null
            // nextInt(2147418112) yields 0..2147418111, so adding 65536 gives 65536..2147483647,
            // which is at most Int.MAX_VALUE and cannot overflow.
            27 -> Random.nextInt(2147418112) + 65536
            // Indexes 16, 15, 14, 13 and 11 ignore their argument and return Unit.
            16 -> Unit

            15 -> Unit

            14 -> Unit

            13 -> Unit

            11 -> Unit

            10 -> {
                // Reads every remaining row of column 0; toInt keeps only the low 32 bits, so ids
                // above Int.MAX_VALUE wrap.
                val statement = it as SQLiteStatement
                buildList {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            9 -> {
                val st = it as SQLiteStatement
                // A single step returns whether a row was produced; the statement stays open for
                // the caller to close.
                st.step()
            }

            8 -> {
                val st = it as SQLiteConnection
                // Ids of non-deleted space tasks in creation order; no matching rows gives an
                // empty list.
                val statement = st.prepare("SELECT task_id FROM space_tasks WHERE deleted = 0 ORDER BY creation")
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            7 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare("SELECT MAX(position) FROM space_tasks")
                try {
                    // MAX over no rows still yields one row holding NULL, so the isNull test maps
                    // that to null; positions 1.0 and 2.5 give 2.5.
                    if (statement.step() && !statement.isNull(0)) statement.getDouble(0) else null
                } finally {
                    statement.close()
                }
            }

            6 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare(
                    "SELECT task_id FROM space_tasks WHERE deleted = 0\n        ORDER BY priority IS NULL, priority, position"
                )
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            5 -> {
                val st = it as SQLiteConnection
                // DISTINCT collapses reminders that share a time into one entry.
                val statement = st.prepare("SELECT DISTINCT time FROM reminders WHERE `set` = 1 AND deleted = 0")
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            4 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare("UPDATE reminders SET `set` = 0 WHERE `set` = 1")
                try {
                    // One step runs the whole update; its Boolean result is not needed.
                    statement.step()
                } finally {
                    statement.close()
                }
                // Unit is returned so the branch yields no value.
                Unit
            }

            3 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare(
                    "SELECT task_id FROM routine_tasks WHERE deleted = 0\n        ORDER BY priority IS NULL, priority, position"
                )
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            2 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare("SELECT task_id FROM routine_tasks WHERE deleted = 0 ORDER BY creation")
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            1 -> {
                val st = it as SQLiteConnection
                val statement = st.prepare(
                    "SELECT task_id FROM routine_tasks WHERE deleted = 0\n        ORDER BY time IS NULL, time, position"
                )
                try {
                    val res = ArrayList<Long>()
                    while (statement.step()) {
                        res += statement.getLong(0)
                    }
                    res
                } finally {
                    statement.close()
                }
            }

            0 -> {
                val st = it as SQLiteConnection
                // Same empty-table handling as branch 7, over routine_tasks.
                val statement = st.prepare("SELECT MAX(position) FROM routine_tasks")
                try {
                    if (statement.step() && !statement.isNull(0)) statement.getDouble(0) else null
                } finally {
                    statement.close()
                }
            }

            else -> throw IllegalArgumentException("Unknown kind $index")
        }
    }
}
