/*
 * Lazily creates one FirebaseAnalytics instance per process with double-checked locking and
 * returns it from both getInstance and analytics. FirebaseApp must be initialized before the first
 * call, or FirebaseApp.getInstance throws.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

object AnalyticsHolder {
    @Volatile
    private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    @JvmStatic
    fun getInstance(): FirebaseAnalytics {
        if (instance == null) {
            synchronized(lock) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    val app = FirebaseApp.getInstance()
                    instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        return instance!!
    }

    /** The same instance under the name the daily work and backup callers use. */
    @JvmStatic
    val analytics: FirebaseAnalytics
        get() = getInstance()
}
