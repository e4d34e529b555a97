package app.daily_tasks.databinding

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
            2131886164 to "Cancel", // TextInputDialog's negative button, RatingDialog's later button without "never"
            2131886500 to "Rate the app", // RatingDialog's title without "never"
            2131886216 to " day(s)", 2131886613 to " week(s)", 2131886390 to " month(s)", 2131886618 to " year(s)",
            2131886327 to "Last", 2131886450 to "Does not repeat", // TaskAdapter's and ItemBuilder's repeat line
            2131886539 to "Routine deleted", // RoutinesFragment's snackbar
        )
        for ((id, text) in expected) assertEquals("0x" + Integer.toHexString(id), text, context.getString(id))
        assertEquals("2/5", context.getString(2131886243, 2, 5)) // DetailAdapter's steps done of all
    }
}
