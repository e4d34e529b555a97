package app.daily_tasks.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class TimeFormatTest {
    /** Pref time_format 2 keeps the stored 24-hour text; the default (1) reads it on the 12-hour clock. */
    @Test
    fun storedTimeFollowsTheTimeFormatPreference() {
        assertEquals("14:05", utils.formatTime12h(2, "14:05"))
        assertEquals("2:05 PM", utils.formatTime12h(1, "14:05")?.replace('\u202f', ' '))
        assertEquals("12:30 AM", AppUtils.formatTime12h(null, "00:30")?.replace('\u202f', ' '))
        assertNull(AppUtils.formatTime12h(2, null))
    }
}
