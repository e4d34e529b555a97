/*
 * Reads query results from SQLite into lists of row objects, with the row type chosen by a
 * selector number fixed at construction. For selectors 0 to 16, each call prepares the QuerySpec's
 * SQL on the given connection and lets the spec's binder fill the parameters. It then steps
 * through every result row, builds one object per row and closes the statement in a finally block.
 * Column 0 holds the key in every case, and it is assigned to the object after construction
 * instead of being passed in. Any other selector takes an already prepared statement and returns
 * the first column of the first row as a Long, or 0 when there is no row.
 */
package app.client

import app.daily_tasks.db.QuerySpec
import app.daily_tasks.db.SelectionCallback
import app.daily_tasks.db.SqliteConnection
import app.daily_tasks.db.SqliteStatement
import D1.Category
import D1.RStep
import D1.RTask
import D1.SStep
import D1.STask
import D1.Step
import D1.Task

class QueryRows(query: QuerySpec, selector: Int) : SelectionCallback {
    /**
     * Never reassigned, so one instance always yields the same row type, and callers can rely on a
     * single cast for it.
     */
    val selector: Int = selector
    /**
     * Supplies both the SQL text and the binder. Each call for selectors 0 to 16 prepares a fresh
     * statement and binds it again, so one instance can be invoked repeatedly.
     */
    val query: QuerySpec = query

    // The selector decides which row type the prepared query is read into.
    override fun invoke(p1: Any?): Any? {
        // The result is typed Any?, so the caller casts it to the type for its selector. That is
        // Category for 0, RStep for 1 and 4, RTask for 2, 3 and 5, SStep for 6 and 8, STask for 7
        // and 9, Task for 10 to 13 and 15, Step for 14 and 16, and a Long count for every other
        // value.
        when (this.selector) {
            // For selectors 0 to 16, p1 must be a SqliteConnection, or the cast throws
            // ClassCastException before anything is prepared. Category takes non-null text from
            // column 1, a nullable Int from column 2 and non-null Ints from columns 3 and 4. For
            // example, the row (7, 'Work', NULL, 3, 1) becomes Category('Work', null, 3, 1) with
            // id 7.
            0 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                // The binder has to run after prepare and before the first step, because
                // parameters attach to the prepared statement and take effect when it executes.
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                // The list starts empty, so a query that matches nothing returns an empty list,
                // not null.
                var items: ArrayList<Category> = ArrayList()
                try {
                    // step returns true while a row is available and false once the results are
                    // exhausted, which ends the loop.
                    while (stmt.step()) {
                        // Nullable columns are checked with isNull before reading, so a SQL NULL
                        // stays null instead of being read as a number or text. toInt keeps only
                        // the low 32 bits of the Long, so a stored 4294967297 would arrive as 1.
                        val item: Category = Category(
                        stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getLong(index = 2).toInt(),
                        stmt.getLong(index = 3).toInt(),
                        stmt.getLong(index = 4).toInt()
                        )
                        // The key is not a constructor argument, so it is read from column 0 of
                        // the same row and set afterwards.
                        item.id = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    // If a getter or constructor throws partway through, the statement is still
                    // closed, and the rows built so far are discarded as the exception propagates.
                    stmt.close()
                }
                return items
            }
            // RStep is built from a non-null Long in column 1, nullable text in columns 2 and 3,
            // and a nullable Int in column 4. Selector 4 reads exactly the same layout, so the two
            // differ only in the SQL and binder that the QuerySpec carries.
            1 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<RStep> = ArrayList()
                try {
                    while (stmt.step()) {
                        // Column 1 is read with no isNull check and is passed straight into the
                        // first argument as a Long.
                        val item: RStep = RStep(
                        stmt.getLong(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getLong(index = 4).toInt()
                        )
                        // For RStep the key is stored in id.
                        item.id = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // RTask reads twelve columns after the key. Columns 1 to 4 are nullable text, 5 and 6
            // nullable Ints, 7 nullable text, 8 a nullable Long kept at full width, 9 nullable
            // text, 10 and 11 nullable Ints, and 12 a non-null Int. Selectors 3 and 5 use the same
            // layout.
            2 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<RTask> = ArrayList()
                try {
                    while (stmt.step()) {
                        // Column 12 is the only one read without a null check, so the last
                        // argument is always a number.
                        val item: RTask = RTask(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5).toInt(),
                        if (stmt.isNull(index = 6)) null else stmt.getLong(index = 6).toInt(),
                        if (stmt.isNull(index = 7)) null else stmt.getText(index = 7),
                        if (stmt.isNull(index = 8)) null else stmt.getLong(index = 8),
                        if (stmt.isNull(index = 9)) null else stmt.getText(index = 9),
                        if (stmt.isNull(index = 10)) null else stmt.getLong(index = 10).toInt(),
                        if (stmt.isNull(index = 11)) null else stmt.getLong(index = 11).toInt(),
                        stmt.getLong(index = 12).toInt()
                        )
                        // Unlike Category and RStep, RTask receives its key through taskId.
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Same RTask mapping as selector 2, so a change to the column order here must match
            // selectors 2 and 5.
            3 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<RTask> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: RTask = RTask(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5).toInt(),
                        if (stmt.isNull(index = 6)) null else stmt.getLong(index = 6).toInt(),
                        if (stmt.isNull(index = 7)) null else stmt.getText(index = 7),
                        if (stmt.isNull(index = 8)) null else stmt.getLong(index = 8),
                        if (stmt.isNull(index = 9)) null else stmt.getText(index = 9),
                        if (stmt.isNull(index = 10)) null else stmt.getLong(index = 10).toInt(),
                        if (stmt.isNull(index = 11)) null else stmt.getLong(index = 11).toInt(),
                        stmt.getLong(index = 12).toInt()
                        )
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Same RStep mapping as selector 1, with the key again placed in id.
            4 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<RStep> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: RStep = RStep(
                        stmt.getLong(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getLong(index = 4).toInt()
                        )
                        item.id = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Same RTask mapping as selectors 2 and 3, with the key in taskId.
            5 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<RTask> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: RTask = RTask(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5).toInt(),
                        if (stmt.isNull(index = 6)) null else stmt.getLong(index = 6).toInt(),
                        if (stmt.isNull(index = 7)) null else stmt.getText(index = 7),
                        if (stmt.isNull(index = 8)) null else stmt.getLong(index = 8),
                        if (stmt.isNull(index = 9)) null else stmt.getText(index = 9),
                        if (stmt.isNull(index = 10)) null else stmt.getLong(index = 10).toInt(),
                        if (stmt.isNull(index = 11)) null else stmt.getLong(index = 11).toInt(),
                        stmt.getLong(index = 12).toInt()
                        )
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // SStep takes a non-null Long in column 1, nullable text in column 2, a nullable Int
            // in column 3 and a Boolean from column 4. Selector 8 repeats this layout.
            6 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<SStep> = ArrayList()
                try {
                    while (stmt.step()) {
                        // The Boolean in column 4 is true for any non-zero value after toInt, so
                        // 1, 2 or -1 all give true and only 0 gives false.
                        val item: SStep = SStep(
                        stmt.getLong(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getLong(index = 3).toInt(),
                        (stmt.getLong(index = 4).toInt() != 0)
                        )
                        // The key for SStep goes into stepId.
                        item.stepId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // STask reads nullable text from columns 1 and 2, a nullable Long from 3, nullable
            // text from 4 and nullable Ints from 5 and 6. Column 7 becomes a Boolean, and columns
            // 8 and 9 are non-null Ints. Selector 9 uses the same layout.
            7 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<STask> = ArrayList()
                try {
                    while (stmt.step()) {
                        // Column 7 is compared with 0 after toInt, so a stored 1 becomes true and
                        // a stored 0 false.
                        val item: STask = STask(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getLong(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5).toInt(),
                        if (stmt.isNull(index = 6)) null else stmt.getLong(index = 6).toInt(),
                        (stmt.getLong(index = 7).toInt() != 0),
                        stmt.getLong(index = 8).toInt(),
                        stmt.getLong(index = 9).toInt()
                        )
                        // The key for STask goes into taskId.
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Identical to selector 6, so both must change together if SStep's constructor
            // changes.
            8 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<SStep> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: SStep = SStep(
                        stmt.getLong(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getLong(index = 3).toInt(),
                        (stmt.getLong(index = 4).toInt() != 0)
                        )
                        item.stepId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Identical to selector 7, so both must change together if STask's constructor
            // changes.
            9 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<STask> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: STask = STask(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        if (stmt.isNull(index = 3)) null else stmt.getLong(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5).toInt(),
                        if (stmt.isNull(index = 6)) null else stmt.getLong(index = 6).toInt(),
                        (stmt.getLong(index = 7).toInt() != 0),
                        stmt.getLong(index = 8).toInt(),
                        stmt.getLong(index = 9).toInt()
                        )
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Selectors 10 to 13 and 15 share this twelve-column Task layout.
            10 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<Task> = ArrayList()
                try {
                    while (stmt.step()) {
                        // Column 3 is the only text column here without a null check, which is
                        // where this layout differs from RTask and STask.
                        val item: Task = Task(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5),
                        if (stmt.isNull(index = 6)) null else stmt.getText(index = 6),
                        if (stmt.isNull(index = 7)) null else stmt.getLong(index = 7).toInt(),
                        if (stmt.isNull(index = 8)) null else stmt.getLong(index = 8).toInt(),
                        (stmt.getLong(index = 9).toInt() != 0),
                        stmt.getLong(index = 10).toInt(),
                        stmt.getLong(index = 11).toInt()
                        )
                        // The key for Task goes into taskId.
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Same Task mapping as selector 10, so only the QuerySpec decides which rows are
            // returned.
            11 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<Task> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: Task = Task(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5),
                        if (stmt.isNull(index = 6)) null else stmt.getText(index = 6),
                        if (stmt.isNull(index = 7)) null else stmt.getLong(index = 7).toInt(),
                        if (stmt.isNull(index = 8)) null else stmt.getLong(index = 8).toInt(),
                        (stmt.getLong(index = 9).toInt() != 0),
                        stmt.getLong(index = 10).toInt(),
                        stmt.getLong(index = 11).toInt()
                        )
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Same Task mapping as selector 10, so only the QuerySpec decides which rows are
            // returned.
            12 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<Task> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: Task = Task(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5),
                        if (stmt.isNull(index = 6)) null else stmt.getText(index = 6),
                        if (stmt.isNull(index = 7)) null else stmt.getLong(index = 7).toInt(),
                        if (stmt.isNull(index = 8)) null else stmt.getLong(index = 8).toInt(),
                        (stmt.getLong(index = 9).toInt() != 0),
                        stmt.getLong(index = 10).toInt(),
                        stmt.getLong(index = 11).toInt()
                        )
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Same Task mapping as selector 10, so only the QuerySpec decides which rows are
            // returned.
            13 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<Task> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: Task = Task(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5),
                        if (stmt.isNull(index = 6)) null else stmt.getText(index = 6),
                        if (stmt.isNull(index = 7)) null else stmt.getLong(index = 7).toInt(),
                        if (stmt.isNull(index = 8)) null else stmt.getLong(index = 8).toInt(),
                        (stmt.getLong(index = 9).toInt() != 0),
                        stmt.getLong(index = 10).toInt(),
                        stmt.getLong(index = 11).toInt()
                        )
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Step takes a non-null Long from column 1 and nullable text from column 2. Column 3
            // is text read without a null check, column 4 nullable text and column 5 a nullable
            // Int, while column 6 becomes a Boolean that is true when non-zero. Selector 16
            // repeats this layout.
            14 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<Step> = ArrayList()
                try {
                    while (stmt.step()) {
                        // This is the only layout with two unchecked reads, the Long in column 1
                        // and the text in column 3.
                        val item: Step = Step(
                        stmt.getLong(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5).toInt(),
                        (stmt.getLong(index = 6).toInt() != 0)
                        )
                        // The key for Step goes into stepId.
                        item.stepId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Same Task mapping as selector 10, the fifth selector that shares it.
            15 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<Task> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: Task = Task(
                        if (stmt.isNull(index = 1)) null else stmt.getText(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5),
                        if (stmt.isNull(index = 6)) null else stmt.getText(index = 6),
                        if (stmt.isNull(index = 7)) null else stmt.getLong(index = 7).toInt(),
                        if (stmt.isNull(index = 8)) null else stmt.getLong(index = 8).toInt(),
                        (stmt.getLong(index = 9).toInt() != 0),
                        stmt.getLong(index = 10).toInt(),
                        stmt.getLong(index = 11).toInt()
                        )
                        item.taskId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            // Same Step mapping as selector 14, so both must change together if Step's constructor
            // changes.
            16 -> {
                val conn: SqliteConnection = p1 as SqliteConnection
                val stmt: SqliteStatement = conn.prepare(sql = query.sql)
                query.binder.invoke(stmt)
                var items: ArrayList<Step> = ArrayList()
                try {
                    while (stmt.step()) {
                        val item: Step = Step(
                        stmt.getLong(index = 1),
                        if (stmt.isNull(index = 2)) null else stmt.getText(index = 2),
                        stmt.getText(index = 3),
                        if (stmt.isNull(index = 4)) null else stmt.getText(index = 4),
                        if (stmt.isNull(index = 5)) null else stmt.getLong(index = 5).toInt(),
                        (stmt.getLong(index = 6).toInt() != 0)
                        )
                        item.stepId = stmt.getLong(index = 0)
                        items.add(item)
                    }
                } finally {
                    stmt.close()
                }
                return items
            }
            else -> {
                // Here the argument is an already prepared statement, not a connection.
                val stmt: SqliteStatement = p1 as SqliteStatement
                // The binder runs on the caller's statement, and the statement is not closed here,
                // so it stays the caller's to close.
                query.binder.invoke(stmt)
                // Only the first row is read: a row whose first column holds 5 returns 5L. When
                // step finds no row, the result is 0L, which looks the same as a row holding 0.
                return if (stmt.step()) stmt.getLong(0) else 0L
            }
        }
    }
}
