/*
 * Stateless helpers. resolveDateChange returns a DateSeparator for the new item's date only when
 * that date is non-null and differs from the old one. ensureDefaultCategory returns a new Category
 * with id 0, named from the default_category_name string resource, for null input, and null
 * otherwise.
 */
package app.sync

import app.daily_tasks.R
import D1.Category
import app.model.DateSeparator
import app.model.TaskItem

class ResolveTaskChangeJob {
    fun resolveDateChange(oldItem: TaskItem?, newItem: TaskItem?): DateSeparator? {
        val oldDate = oldItem?.task?.date
        val newDate = newItem?.task?.date
        // Example: a null old item and a new item dated D give DateSeparator(D), while a null new
        // item or new date always gives null.
        return if (oldDate != newDate && newDate != null) DateSeparator(newDate) else null
    }

    fun ensureDefaultCategory(repository: AlarmViewModel, category: Category?): Category? {
        if (category == null) {
            return Category(repository.context.getString(R.string.default_category_name), null, 1, 0).apply { id = 0 }
        }
        return null
    }
}
