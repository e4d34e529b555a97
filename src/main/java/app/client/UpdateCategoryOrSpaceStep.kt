/*
 * Writes a nullable name and a nullable integer to either a category (kind 0) or a space step (any
 * other kind). Each branch uses one statement, closed through use.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class UpdateCategoryOrSpaceStep(
    private val name: String?,
    private val color: Int?,
    private val itemId: Long,
    private val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                val statement = connection.prepare("UPDATE categories SET name = ?, color = ?\n        WHERE category_id = ?")

                statement.use {
                    // name!! throws NullPointerException before stepping if name is null, so kind
                    // 0 cannot clear a category name, while a null color is stored as NULL.
                    statement.bindText(1, name!!)

                    statement.run {
                        if (color == null)
                            bindNull(2)
                        else
                            bindLong(2, color.toLong())
                    }

                    statement.bindLong(3, itemId)

                    statement.step()
                }
            }

            else -> {
                // In this branch name fills title and color fills priority. Either may be null,
                // and a null value is written as NULL.
                val statement = connection.prepare("UPDATE space_steps SET title = ?, priority = ?\n        WHERE step_id = ?")

                statement.use {
                    statement.run {
                        if (name == null)
                            bindNull(1)
                        else
                            bindText(1, name)
                    }

                    statement.run {
                        if (color == null)
                            bindNull(2)
                        else
                            bindLong(2, color.toLong())
                    }

                    statement.bindLong(3, itemId)

                    statement.step()
                }
            }
        }
    }
}
