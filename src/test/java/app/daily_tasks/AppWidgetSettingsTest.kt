package app.daily_tasks

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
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

@RunWith(AndroidJUnit4::class)
class AppWidgetSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Test
    fun savedSettingsAreReadBackForThatWidgetOnly() {
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(11, ComponentName(context, AppWidget::class.java))
        val intent = Intent(context, AppWidgetSettingsActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 11)
        Robolectric.buildActivity(AppWidgetSettingsActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            activity.binding.pager.setCurrentItem(4, false)
            activity.binding.slider.value = 60f
            activity.binding.contentBottom.performClick()
            activity.binding.textFifth.performClick()
            val shadow = shadowOf(activity)
            assertEquals(Activity.RESULT_OK, shadow.resultCode)
            assertEquals(11, shadow.resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
            assertTrue(activity.isFinishing)
        }
        val saved = readWidgetSettings(prefs, 11)
        assertEquals(5, saved.theme)
        assertEquals(60, saved.opacity)
        assertFalse(saved.hideCompleted)
        val other = readWidgetSettings(prefs, 12)
        assertEquals(2, other.theme)
        assertEquals(100, other.opacity)
        assertTrue(other.hideCompleted)
    }
}
