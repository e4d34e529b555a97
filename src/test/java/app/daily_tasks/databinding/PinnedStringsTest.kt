package app.daily_tasks.databinding

import app.daily_tasks.R
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The string numbers the code holds (res/values/public.xml) give the text their callers show. */
@RunWith(AndroidJUnit4::class)
class PinnedStringsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun eachNumberTheCodeHoldsGivesItsCallersText() {
        val expected = mapOf(
            R.string.cancel to "Cancel", // TextInputDialog's negative button, RatingDialog's later button without "never"
            R.string.settings_rate to "Rate the app", // RatingDialog's title without "never"
            R.string.days to " day(s)", R.string.weeks to " week(s)", R.string.months to " month(s)", R.string.years to " year(s)",
            R.string.last_day to "Last", R.string.no_repeat to "Does not repeat", // TaskAdapter's and ItemBuilder's repeat line
            R.string.routine_deleted to "Routine deleted", // RoutinesFragment's snackbar
        )
        for ((id, text) in expected) assertEquals("0x" + Integer.toHexString(id), text, context.getString(id))
        assertEquals("2/5", context.getString(R.string.step_count_format, 2, 5)) // DetailAdapter's steps done of all
    }
}
