package app.ads

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Test shadow: the events the app hands to FirebaseAnalytics (which collects nothing without a Google project). */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()

        fun logged(name: String, key: String): List<String?> = events.filter { it.first == name }.map { it.second?.getString(key) }
    }
}
