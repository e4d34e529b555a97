/*
 * Robolectric tests for the home screen widget. Before each test a widget id is bound to
 * AppWidget, and the database and preferences are cleared. Tasks are inserted through the DAO, and
 * the list is read through the service's view factory. Clicks, date navigation, updates and
 * deletion reach AppWidget.onReceive directly as intents. Per-widget preferences are keyed by
 * widget id, which the checks on a second id and on deletion rely on.
 */
package app.daily_tasks.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Task
import app.client.TaskStoreQuery
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class AppWidgetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(context)
    private val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
    private val today = LocalDate.now()
    /**
     * Only this id is bound; id 8, used below, has no saved settings of its own.
     */
    private val widgetId = 7

    @Before
    fun clear() {
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        prefs.edit().clear().commit()
        // Registers the id with AppWidget as its provider on the shadow manager.
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(widgetId, ComponentName(context, AppWidget::class.java))
    }

    private fun add(title: String, day: LocalDate, completed: Boolean = false): Long = runBlocking(Dispatchers.IO) {
        // Each task gets the given day, a 09:00 time and priority 2.
        val id = db.taskDao().insertTask(Task(title, null, day.toString(), "09:00", null, priority = 2), false) {}
        if (completed) db.taskDao().setCompleted(id, true)
        id
    }

    /**
     * Builds a fresh service for each call and asks it for the factory of the given widget id.
     */
    private fun factory(id: Int = widgetId) = Robolectric.buildService(AppWidgetService::class.java).create().get()
        .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // The host asks for the data on a binder thread.
        .also { runBlocking(Dispatchers.IO) { it.onDataSetChanged() } }

    /** The task ids of the rows the widget's list draws. */
    private fun rows(id: Int = widgetId): List<Long> {
        val factory = factory(id)
        // Each row's RemoteViews must apply to a real view; the result is the rows' item ids in
        // list order.
        return (0 until factory.count).map { assertNotNull(factory.getViewAt(it).apply(context, FrameLayout(context))); factory.getItemId(it) }
    }

    private fun click(vararg extras: Pair<String, Any>) {
        val intent = Intent("app.daily_tasks.WIDGET_ITEM_CLICK")
        // Long and Boolean values keep their type; anything else, such as a LocalDate, is put as
        // its text.
        for ((key, value) in extras) when (value) {
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
        // Calls the receiver directly instead of sending a broadcast.
        AppWidget().onReceive(context, intent)
    }

    private fun completed(id: Long) = runBlocking(Dispatchers.IO) {
        (AppUtils.runOnDatabase(db, TaskStoreQuery(id, 20), true, false) as Task).completed
    }

    @Test
    fun listsTheDaysOpenTasksFirstAndHidesCompletedByDefault() {
        val done = add("Done", today, completed = true)
        val first = add("First", today)
        val second = add("Second", today)
        add("Tomorrow", today.plusDays(1))
        // The completed task is hidden and tomorrow's task is left out; the open ones keep
        // insertion order.
        assertEquals(listOf(first, second), rows())
        prefs.edit().putBoolean("app_widget_hide_completed_$widgetId", false).commit()
        // With hiding off for this widget, the completed task comes after the open ones.
        assertEquals(listOf(first, second, done), rows())
    }

    @Test
    fun aFullDayEndsWithViewMore() {
        // 26 tasks give 25 rows: 24 task rows and a final view-more row.
        repeat(26) { add("Task $it", today) }
        val factory = factory()
        assertEquals(25, factory.count)
        assertEquals(R.layout.widget_list_item_task, factory.getViewAt(23).layoutId)
        assertEquals(R.layout.widget_list_view_more, factory.getViewAt(24).layoutId)
    }

    @Test
    fun completionClickCompletesTheTask() {
        val id = add("Call", today)
        // The click carries the completion action as secondary_action, plus the task id, today's
        // date as text and the new state.
        click("secondary_action" to "app.daily_tasks.WIDGET_CHANGE_COMPLETION", "task_id" to id, "date" to today, "completed" to true)
        // The completion is applied asynchronously, so this polls for up to 5 seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (!completed(id) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(completed(id))
        // Once completed, the task is hidden by default.
        assertEquals(emptyList<Long>(), rows())
    }

    @Test
    fun nextDayMovesTheListAndTodayComesBack() {
        add("Today", today)
        val tomorrow = add("Tomorrow", today.plusDays(1))
        fun navigate(action: String) = AppWidget().onReceive(context, Intent("app.daily_tasks.WIDGET_NAVIGATE_DATE")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("secondary_action", action))
        // The next day is stored as ISO text under this widget's own date key.
        navigate("app.daily_tasks.WIDGET_NAV_DATE_NEXT")
        assertEquals(today.plusDays(1).toString(), prefs.getString("app_widget_date_$widgetId", null))
        // The list now shows only the next day's task.
        assertEquals(listOf(tomorrow), rows())
        navigate("app.daily_tasks.WIDGET_NAV_DATE_TODAY")
        assertEquals(today.toString(), prefs.getString("app_widget_date_$widgetId", null))
    }

    @Test
    fun settingsAreKeptPerWidgetAndRemovedWithIt() {
        val done = add("Done", today, completed = true)
        val open = add("Open", today)
        // Hiding off and theme 6 are saved for widget 7 only.
        prefs.edit().putBoolean("app_widget_hide_completed_$widgetId", false).putInt("app_widget_theme_new_$widgetId", 6).commit()
        assertEquals(listOf(open, done), rows())
        // Widget 8 has no saved keys, so it still hides the completed task.
        assertEquals(listOf(open), rows(8))
        // Opacity 50 is expected below as background alpha 127 out of 255.
        prefs.edit().putInt("app_widget_opacity_$widgetId", 50).commit()
        // An update for this id redraws it with its saved theme and opacity.
        AppWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        val drawn = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId).background as ColorDrawable
        // theme 6 draws what its settings preview shows: #FFD8E4, with #31111D text
        assertEquals(Color.argb(127, 0xFF, 0xD8, 0xE4), drawn.color)
        val date = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId).findViewById<android.widget.TextView>(R.id.date)!!
        assertEquals(0xFF31111D.toInt(), date.currentTextColor)
        // Deleting the widget removes its per-widget keys.
        AppWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        assertFalse(prefs.contains("app_widget_hide_completed_$widgetId"))
        assertFalse(prefs.contains("app_widget_theme_new_$widgetId"))
    }
}
