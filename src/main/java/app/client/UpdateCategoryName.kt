/*
 * Renames a category only when both its id and its type match. A mismatch on either updates no row
 * and raises no error.
 */
package app.client

import androidx.sqlite.SQLiteConnection

class UpdateCategoryName(
    private val name: String,
    private val categoryId: Long,
    private val type: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE categories SET name = ? WHERE category_id = ? AND type = ?")

        try {
            statement.bindText(1, name)

            statement.bindLong(2, categoryId)

            statement.bindLong(3, type.toLong())

            statement.step()
        } finally {
            statement.close()
        }
    }
}
