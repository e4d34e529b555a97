package tracking

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsProvider {
    /** Set by MainActivity when it creates its analytics. */
    @Volatile
    @JvmStatic
    var instance: FirebaseAnalytics? = null

    /** The app's analytics. */
    @JvmStatic
    fun get(): FirebaseAnalytics = instance!!
}
