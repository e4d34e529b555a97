package app.ads

import app.daily_tasks.MainActivity
import kotlinx.coroutines.CoroutineScope

class AdFreeCheckJob(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adFree = activity.prefs.getInt("ad_free", 0)
        // Ad consent is only requested while the stored ad_free value does not mark the app as ad-free
        if (adFree != 2001 && adFree != 1379) {
            MainActivity.requestConsentInfo(activity)
        }
        // The collector is started whether or not consent was requested, and receives the value
        // read above.
        activity.purchaseStateFlow.collect { AdFreeStateCollector(adFree, activity, null).invoke(it, null) }
    }
}
