package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

object AnalyticsHolder {
    @Volatile
    private var analytics: FirebaseAnalytics? = null
    private val lock = Any()

    @JvmStatic
    fun getInstance(): FirebaseAnalytics {
        // Checked again under the lock so two threads that both pass the first check still create
        // only one instance.
        if (analytics == null) {
            synchronized(lock) {
                if (analytics == null) {
                    val app = FirebaseApp.getInstance()
                    analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        return analytics!!
    }
}
