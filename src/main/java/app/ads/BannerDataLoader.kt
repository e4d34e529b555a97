/*
 * Fetches banner data over HTTP and parses it with BD.fromJson. When the data is enabled and
 * complete, it shows the data in a dialog on the UI thread. Each outcome is logged to analytics,
 * and the caller must be a coroutine (StartupTasks launches it on the IO dispatcher).
 */
package app.ads

import D1.BD
import android.os.Bundle
import app.daily_tasks.MainActivity
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

class BannerDataLoader(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val response = activity.httpClient.get(activity.bannerDataUrl)
        val code = response.status.value
        // A status outside 200..299 logs the failure and stops before the body is read, so a 404
        // logs cause "Code: 404".
        if (code !in 200..299) {
            activity.firebaseAnalytics?.logEvent(
                "bd_load_failed",
                Bundle().apply { putString("cause", "Code: $code") })
            return
        }
        val bannerData = BD.fromJson(response.bodyAsText())
        activity.firebaseAnalytics?.logEvent(
            "bd_loaded",
            Bundle().apply { putString("cause", "Code: $code") })

        // A disabled banner, or any empty identifier, title, message or button text, skips the
        // dialog; bd_loaded has already been logged by then.
        if (!bannerData.enabled || (bannerData.identifier.isEmpty() || bannerData.title.isEmpty() || bannerData.message.isEmpty() || bannerData.buttonText.isEmpty())) return

        // The dialog is posted to the UI thread because this runs off it; bd_mg_show is logged
        // right after posting, not after the dialog appears.
        activity.runOnUiThread {
            activity.showGravityInfoDialog(bannerData)
        }
        activity.firebaseAnalytics?.logEvent(
            "bd_mg_show",
            Bundle().apply { putString("identifier", bannerData.identifier) })
    }
}
