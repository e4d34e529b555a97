/*
 * Tests that AppWidgetSettingsActivity saves settings under the one widget id it was opened for,
 * and that a chosen category filters the widget's list. Each test binds an id to the `AppWidget`
 * provider in the shadow widget manager, then opens the settings screen with that id as
 * `EXTRA_APPWIDGET_ID`. Options are picked on the screen and confirmed with `textFifth`, which
 * returns `RESULT_OK` with the id and finishes. The saved values are read back with
 * `readWidgetSettings`, and for the filter through `AppWidgetService`'s view factory.
 */
package app.daily_tasks

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.daily_tasks.widget.AppWidget
import app.util2.readWidgetSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.anim.SourceListAdapter
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.widget.AppWidgetService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class AppWidgetSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Test
    fun savedSettingsAreReadBackForThatWidgetOnly() {
        // Binding id 11 to the provider makes the shadow manager treat it as a real widget of this
        // app.
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(11, ComponentName(context, AppWidget::class.java))
        val intent = Intent(context, AppWidgetSettingsActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 11)
        Robolectric.buildActivity(AppWidgetSettingsActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // The screen draws (its opacity slider's value lies in its range).
            val decor = activity.window.decorView
            // Drawing the decor view into a bitmap runs the whole draw pass, so an out-of-range
            // slider value would show up here.
            decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
            // Pager page 4 is expected to be saved as theme 5.
            activity.binding.pager.setCurrentItem(4, false)
            activity.binding.slider.value = 60f
            // Clicking `contentBottom` leaves `hideCompleted` false for this widget.
            activity.binding.contentBottom.performClick()
            activity.binding.textFifth.performClick()
            val shadow = shadowOf(activity)
            assertEquals(Activity.RESULT_OK, shadow.resultCode)
            assertEquals(11, shadow.resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
            assertTrue(activity.isFinishing)
        }
        // Read after `use` has closed the activity, so the saved values come from the preferences
        // alone.
        val saved = readWidgetSettings(prefs, 11)
        assertEquals(5, saved.theme)
        assertEquals(60, saved.opacity)
        assertFalse(saved.hideCompleted)
        // Id 12 was never saved, so it yields the defaults: theme 2, opacity 100 and
        // `hideCompleted` true.
        val other = readWidgetSettings(prefs, 12)
        assertEquals(2, other.theme)
        assertEquals(100, other.opacity)
        assertTrue(other.hideCompleted)
    }

    @Test
    fun theChipsListTheCategoriesAndTheChosenOneFiltersTheWidget() {
        val db = AppDatabase.getInstance(context)
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        val health = runBlocking(Dispatchers.IO) {
            // The category is inserted with raw SQL, and `last_insert_rowid()` on the same
            // connection returns its id.
            common.AppUtils.runOnDatabase(db, { c ->
                c.prepare("INSERT INTO categories (position, name, type, tasks, creation) VALUES (1, 'Health', 1, 0, 0)").use { it.step() }
                c.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
            }, false, true) as Long
        }
        val today = LocalDate.now().toString()
        // `gym` holds the block's last value, the result of the Gym insert, which the final check
        // compares with the factory's item ids.
        val gym = runBlocking(Dispatchers.IO) {
            db.taskDao().insertTask(D1.Task("Read", null, today, null, null, priority = 2), false) {}
            // Only Gym belongs to the Health category, so Read should be filtered out.
            db.taskDao().insertTask(D1.Task("Gym", null, today, null, health, priority = 2), false) {}
        }
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(13, ComponentName(context, AppWidget::class.java))
        val intent = Intent(context, AppWidgetSettingsActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 13)
        Robolectric.buildActivity(AppWidgetSettingsActivity::class.java, intent).setup().use { controller ->
            val chips = controller.get().binding.recyclerView
            fun chip(position: Int) = chips.findViewHolderForAdapterPosition(position) as RecyclerView.ViewHolder?
            waitFor { (chips.adapter as SourceListAdapter).currentList.size == 2 && chip(1) != null }
            assertEquals("Health", (chip(1)!!.itemView as TextView).text.toString())
            chip(1)!!.itemView.performClick()
            controller.get().binding.textFifth.performClick()
        }
        // The chosen chip is saved as the category's database id.
        assertEquals(health, readWidgetSettings(prefs, 13).categoryFilter)
        val factory = Robolectric.buildService(AppWidgetService::class.java).create().get()
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 13))
        // `onDataSetChanged` is run on `Dispatchers.IO`, off the main thread, as it loads the list
        // for widget 13.
        runBlocking(Dispatchers.IO) { factory.onDataSetChanged() }
        // Only Gym's id is expected, showing the saved filter applied.
        assertEquals(listOf(gym), (0 until factory.count).map { factory.getItemId(it) })
    }
}
