/*
 * Supplies the rows of the widget's task list. onDataSetChanged reads the widget's settings from
 * the service's preferences, queries up to 25 undeleted tasks for the configured date and caches
 * them; getCount, getItemId and getViewAt then serve that cached list. A row is either a task row
 * or, at the 25th position, a row that opens the whole day, which is why two view types are
 * declared. config is only set in onDataSetChanged, so that method must run before any row is
 * built.
 */
package app.daily_tasks.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.util.AppUtils
import app.daily_tasks.widget.AppWidgetService
import app.util2.readWidgetSettings
import androidx.room.RoomRawQuery
import app.client.QueryRows
import app.client.ReminderWriteQuery
import D1.Task
import java.time.format.DateTimeFormatter
import java.util.Locale

class AppWidgetRemoteViewsFactory(
    private val service: AppWidgetService,
    private val context: Context,
    private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {
    private lateinit var config: AppWidgetConfig
    /**
     * Stays null until the first load; until then getCount reports 0 and getItemId and getViewAt
     * find no task.
     */
    private var tasks: List<Task>? = null
    /**
     * Passed to the time formatter. It starts at 1 and is replaced from the time_format preference
     * on each load.
     */
    private var timeFormat: Int = 0

    init {
        this.timeFormat = 1
    }

    override fun getCount(): Int {
        val list = this.tasks
        return if (list == null) 0 else list.size
    }

    /**
     * Row ids are task ids, which keeps them stable across reloads as hasStableIds declares. An
     * index outside the list gives 0.
     */
    override fun getItemId(i: Int): Long {
        val list = this.tasks
        if (list != null) {
            val task = list.getOrNull(i)
            if (task != null) {
                return task.taskId
            }
        }
        return 0
    }

    override fun getLoadingView(): RemoteViews? {
        return RemoteViews(this.context.packageName, R.layout.widget_list_item)
    }

    override fun getViewAt(i: Int): RemoteViews? {
        val list = this.tasks
        val task = if (list != null) list.getOrNull(i) else null
        // The query's LIMIT 25 caps the list at 25 rows, so index 24 is the last one that can
        // exist, and higher indexes get no view.
        if (task != null && i <= 24) {
            // The last row of the capped list opens the full day instead of a single task.
            if (i == 24) {
                val viewMore = RemoteViews(this.context.packageName, R.layout.widget_list_view_more)
                // The view-more row is still backed by a fetched task, which supplies the date it
                // opens.
                viewMore.setOnClickFillInIntent(R.id.buttonViewMore, Intent().putExtra("secondary_action", "app.daily_tasks.WIDGET_VIEW_MORE").putExtra("date", task.date))
                return viewMore
            }

            val views = RemoteViews(this.context.packageName, R.layout.widget_list_item_task)
            val priority = task.priority
            val completed = task.completed
            // A completed task shows the status colour for its priority, while an open task shows
            // the priority badge.
            val priorityBadge = if (completed) AppUtils.getStatusColorRes(priority) else AppUtils.getPriorityBadge(priority)
            views.setImageViewResource(R.id.imageCompleted, priorityBadge)
            // A task with 0 steps leaves the step text null, so its view is hidden further down.
            val stepsText = if (task.steps < 1) {
                null
            } else {
                this.context.getString(R.string.step_count_format, *arrayOf<Any>(task.doneSteps, task.steps)) as? String
            }
            // A task without a title shows its details instead.
            views.setTextViewText(R.id.textTitle, task.title ?: task.details)
            views.setTextViewText(R.id.textTime, AppUtils.formatTime12h(this.timeFormat, task.time))
            views.setTextViewText(R.id.textDoneSteps, stepsText)
            views.setTextViewText(R.id.textCategory, task.categoryName)
            // 8 is View.GONE and 0 is View.VISIBLE, so a missing time, step count or category
            // collapses rather than leaving a gap.
            views.setViewVisibility(R.id.textTime, if (task.time == null) 8 else 0)
            views.setViewVisibility(R.id.textDoneSteps, if (stepsText == null) 8 else 0)
            views.setViewVisibility(R.id.textCategory, if (task.categoryName == null) 8 else 0)
            // Completed tasks are struck through.
            views.setInt(R.id.textTitle, "setPaintFlags", if (completed) 16 or 1 else 1)
            // The texts take the colour that reads on the widget's theme.
            val textColor = AppUtils.getWidgetTextColor(this.context, this.config.theme)
            views.setTextColor(R.id.textTitle, textColor)
            // The three secondary texts get the title colour passed through withAlpha with 230.
            for (detail in intArrayOf(R.id.textTime, R.id.textDoneSteps, R.id.textCategory)) {
                views.setTextColor(detail, app.graphics.ColorTools.withAlpha(textColor, 230))
            }
            // The completion target carries the inverted state, so each tap toggles the task. The
            // widget's theme and opacity travel with the tap.
            views.setOnClickFillInIntent(R.id.imageCompleted, Intent().putExtra("secondary_action", "app.daily_tasks.WIDGET_CHANGE_COMPLETION").putExtra("task_id", task.taskId).putExtra("date", task.date).putExtra("completed", !completed).putExtra("theme", this.config.theme).putExtra("opacity", this.config.opacity))
            views.setOnClickFillInIntent(R.id.layoutTask, Intent().putExtra("secondary_action", "app.daily_tasks.WIDGET_VIEW_TASK").putExtra("date", task.date).putExtra("task_id", task.taskId))
            return views
        }
        return null
    }

    /**
     * One type for task rows and one for the view-more row.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        val db = AppDatabase.Companion.getInstance(this.context)
        // The widget id comes from the launching intent. If the extra is absent,
        // INVALID_APPWIDGET_ID is passed to readWidgetSettings as is.
        this.config = readWidgetSettings(this.service.prefs, this.intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID))
        val dao = db.taskDao()
        // The date is formatted as yyyy-MM-dd with an English locale, so the bound text does not
        // vary with the device locale.
        val date = this.config.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        val categoryFilter = this.config.categoryFilter
        // Completed tasks are only included when they are not hidden.
        val completedStates = booleanArrayOf(false, !this.config.hideCompleted)
        val builder = StringBuilder()
        // A category filter of -1 matches every task. Tasks without a category get c_id 0 through
        // IFNULL, so a filter of 0 selects them.
        builder.append("SELECT task_id, title, details, date, time, IFNULL(c.category_id, 0) AS c_id,\n        c.name AS category_name, c.color AS category_color, priority, completed, done_steps, steps\n        FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id\n        WHERE date = ? AND (? = -1 OR c_id = ?) AND completed IN(")
        // One placeholder per entry of completedStates. With hideCompleted true both bind false,
        // so only open tasks match; otherwise false and true admit both.
        appendPlaceholders(builder, 2)
        // Open tasks sort before completed ones, then by position. The 25-row limit pairs with the
        // view-more row at index 24.
        val sql = builder.append(")").append("\n").append("        AND deleted = 0 ORDER BY completed, t.position LIMIT 25").toString()
        // Binds the date, the category filter twice and the completed states; reads the rows as tasks.
        val query = QueryRows(RoomRawQuery(sql) { ReminderWriteQuery(date, categoryFilter, completedStates).invoke(it) }, 15)
        @Suppress("UNCHECKED_CAST")
        this.tasks = performBlocking(dao.database, true, false, query) as List<Task>
        // Re-read on every load, so a changed time setting shows up at the next refresh.
        this.timeFormat = service.prefs.getInt("time_format", 1)
    }

    override fun onDestroy() {
    }
}
