/*
 * A tap logs an ad_click analytics event carrying the ad's identifier, then opens its url through
 * an ACTION_VIEW intent.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.daily_tasks.MainActivity
import reporting.ErrorReporter

/** The settings' ad card: logs the ad's identifier and opens its link. */
class AdClickListener(private val activity: MainActivity, private val identifier: String, private val url: String) : View.OnClickListener {
    override fun onClick(view: View) {
        // The event is skipped when the activity holds no analytics instance.
        activity.firebaseAnalytics?.logEvent("ad_click", Bundle().apply { putString("identifier", identifier) })
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (t: Throwable) {
            // Any failure to start the activity is reported here instead of being rethrown.
            ErrorReporter.instance().report(t)
        }
    }
}
