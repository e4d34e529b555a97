/*
 * Each click starts a view intent for the stored url through the fragment, so the link opens in
 * whatever app handles it; a failure to start it is reported instead of escaping the click.
 */
package app.daily_tasks.actions

import android.content.Intent
import android.net.Uri
import android.view.View
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.util.ErrorReporter

/** The remove-ads screen's translation promo (kind 0): opens the page Remote Config gives for it. */
class TranslateClickListener(
    private val fragment: RemoveAdsFragment,
    private val activity: MainActivity,
    private val url: String,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (error: Throwable) {
            // Any throwable lands here, such as no app for the link or a fragment not attached,
            // and the click then does nothing more.
            ErrorReporter.getInstance().recordException(error)
        }
    }
}
