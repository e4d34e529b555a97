/*
 * Sets one boolean column of one table to a given value, as a callback that takes a database
 * connection. The constructor fixes three things: the id, which statement to run, and the flag.
 * invoke casts its argument to SQLiteConnection and prepares the chosen UPDATE. It then binds the
 * flag as 1 or 0 and the id, steps the statement once and closes it. Kinds 2, 5 and 12 match rows
 * by parent_task_id, so they flag every step under one task. Every other kind matches a single row
 * by its own id.
 */
package app.client

import androidx.sqlite.SQLiteConnection

/**
 * kind picks the statement: each of 0 to 12 maps to one UPDATE, and any other value, negative ones
 * included, falls to the else branch on steps.deleted by step_id.
 */
internal class FlagUpdateBlock(
    private val id: Long,
    private val kind: Int,
    private val value: Boolean,
) : (Any?) -> Unit {

    /**
     * connection is typed Any? only to fit the function type; a null or non-SQLiteConnection
     * argument fails the cast with an exception before any statement is prepared.
     */
    override fun invoke(connection: Any?) {
        // Every branch closes its statement in finally, so the statement is released even when
        // binding or stepping throws, while the exception still reaches the caller.
        when (kind) {
            0 -> (connection as SQLiteConnection).prepare(
                "UPDATE routine_tasks SET deleted = ? WHERE task_id = ?"
            ).let { st ->
                try {
                    // Example: value true and id 42 bind 1 to the first placeholder and 42 to the
                    // second, then one step runs the update; if no row has that id, nothing
                    // changes and no error is raised.
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            1 -> (connection as SQLiteConnection).prepare(
                "UPDATE routine_steps SET deleted = ? WHERE step_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            // Matching on parent_task_id means one call flags all routine steps of the task,
            // whether that is many rows or none.
            2 -> (connection as SQLiteConnection).prepare(
                "UPDATE routine_steps SET deleted = ? \n        WHERE parent_task_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            // Kinds 3, 7, 8 and 9 set completed rather than deleted, using the same 1/0 encoding.
            3 -> (connection as SQLiteConnection).prepare(
                "UPDATE space_tasks SET completed = ? WHERE task_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            4 -> (connection as SQLiteConnection).prepare(
                "UPDATE space_steps SET deleted = ? WHERE step_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            5 -> (connection as SQLiteConnection).prepare(
                "UPDATE space_steps SET deleted = ?\n        WHERE parent_task_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            6 -> (connection as SQLiteConnection).prepare(
                "UPDATE space_tasks SET deleted = ? WHERE task_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            7 -> (connection as SQLiteConnection).prepare(
                "UPDATE space_steps SET completed = ? WHERE step_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            8 -> (connection as SQLiteConnection).prepare(
                "UPDATE tasks SET completed = ? WHERE task_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            9 -> (connection as SQLiteConnection).prepare(
                "UPDATE steps SET completed = ? WHERE step_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            // reminders are matched by task_id, so this flags the reminders belonging to a task,
            // not one reminder by its own id.
            10 -> (connection as SQLiteConnection).prepare(
                "UPDATE reminders SET deleted = ? WHERE task_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            11 -> (connection as SQLiteConnection).prepare(
                "UPDATE tasks SET deleted = ? WHERE task_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            // Like kinds 2 and 5, this flags every step whose parent_task_id is the given id.
            12 -> (connection as SQLiteConnection).prepare(
                "UPDATE steps SET deleted = ? \n        WHERE parent_task_id = ?"
            ).let { st ->
                try {
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }

            else -> (connection as SQLiteConnection).prepare(
                "UPDATE steps SET deleted = ? WHERE step_id = ?"
            ).let { st ->
                try {
                    // Reached for any kind outside 0 to 12, and it runs the same update as kind 1
                    // runs on routine_steps, here on steps.
                    st.bindLong(1, if (value) 1L else 0L); st.bindLong(2, id); st.step()
                } finally { st.close() }
            }
        }
    }
}
