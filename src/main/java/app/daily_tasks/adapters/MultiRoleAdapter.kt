package app.daily_tasks.adapters

import D1.Category
import app.dialogs.IconSelectListener

/**
 * The app's roles of the first commit's MultiRoleAdapter: the category callbacks of the icon
 * picker dialog. The other kinds (library copies) and the roles whose screens are not in the
 * build yet wait in src/pending/java (same path).
 */
class MultiRoleAdapter(target: Any?, kind: Int) : IconSelectListener {
    // Selects which role this instance plays.
    @JvmField
    val kind: Int = kind

    @JvmField
    var target: Any? = target

    override fun add(category: Category) {
        when (this.kind) {
        }
    }

    override fun update(category: Category) {
        when (this.kind) {
        }
    }

    override fun delete(category: Category) {
        when (this.kind) {
        }
    }
}
