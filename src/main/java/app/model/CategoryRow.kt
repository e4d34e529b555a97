/*
 * Header row for one category that exposes its id through getCategoryId and prints both fields.
 */
package app.model

data class CategoryRow(private val categoryId: Long, val name: String) : HeaderRow() {
    override fun getCategoryId(): Long = categoryId

    override fun toString(): String = "Category(id=$categoryId, name=$name)"
}
