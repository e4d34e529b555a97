package helpers

import android.content.Context
import android.view.View
import android.widget.ListPopupWindow
import android.widget.ArrayAdapter
import app.daily_tasks.data.AppDatabase
import androidx.paging.PagingSource
import app.client.CategoryDao
import com.google.android.material.bottomsheet.BottomSheetBehavior
import D1.Category

/**
 * The task sheet's category list: the categories of the sheet's kind (source = category type to the task's
 * category id), the current one checked, then a "new category" row; the pick goes to [listener] (null for new).
 * Shows nothing while the sheet's task has not loaded (no source).
 */
class ContentOverlay(private val context: Context, private val listener: (Any?) -> Unit) {

    var popup: ListPopupWindow? = null

    suspend fun show(source: Pair<*, *>?, anchor: View, animate: Boolean, state: Int?) {
        val type = source?.first as? Int ?: return
        val selected = source.second as? Long
        val page = CategoryDao(AppDatabase.getInstance(context)).categoriesByType(type)
            .load(PagingSource.LoadParams.Refresh(null, 500, false))
        val categories = (page as? PagingSource.LoadResult.Page)?.data?.filterIsInstance<Category>() ?: emptyList()
        val labels = categories.map { (if (it.id == selected) "✓ " else "") + it.name } + context.getString(android.R.string.untitled)
        popup = ListPopupWindow(context).apply {
            setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, labels))
            anchorView = anchor
            if (!animate) animationStyle = 0
            // Over an expanded sheet the list drops below the anchor; otherwise it opens upwards.
            if (state != BottomSheetBehavior.STATE_EXPANDED) verticalOffset = -anchor.height
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                listener(categories.getOrNull(position))
            }
            show()
        }
    }
}
