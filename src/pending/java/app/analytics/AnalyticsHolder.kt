package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import o4.f_2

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
                    val app = f_2.d()
                    app.a()
                    analytics = FirebaseAnalytics.getInstance(app.a)
                }
            }
        }
        return analytics!!
    }
}
