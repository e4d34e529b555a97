/*
 * Checks that App and MainActivity start in the theme held in the private "data" preferences.
 * Before anything is stored, the default night mode follows the system. After 4 is stored under
 * app_theme_color, the activity's colorPrimary must resolve to theme_green_primary_light.
 */
package app.daily_tasks

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @Test
    fun appAndMainActivityStartInTheStoredTheme() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // commit writes synchronously, so the value is stored before the activity below is built.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("app_theme_color", 4).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            assertNotNull(activity.findViewById(R.id.nav_host_fragment))
            val primary = TypedValue()
            // With resolveRefs true, references are followed down to the final color int in data.
            activity.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true)
            assertEquals(activity.getColor(R.color.theme_green_primary_light), primary.data)
        }
    }
}
