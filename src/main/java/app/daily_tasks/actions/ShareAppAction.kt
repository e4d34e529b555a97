/*
 * Turns the text the user confirms in the settings' share dialog into an analytics event and a
 * plain-text share chooser.
 */
package app.daily_tasks.actions

import android.content.Intent
import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.SettingsFragment
import reporting.ErrorReporter

/** The settings' share-app dialog: logs whether the text was edited and opens the share chooser. */
class ShareAppAction(private val fragment: SettingsFragment, private val defaultText: String) : (String) -> Unit {
    override fun invoke(shareText: String) {
        (fragment.activity as? MainActivity)?.firebaseAnalytics?.logEvent("share_app", Bundle().apply {
            putString("origin", "settings_fragment")
            // Logged as the string "true" whenever the confirmed text differs from the default.
            putString("changed", (defaultText != shareText).toString())
        })
        // Any throwable from starting the chooser is reported rather than propagated.
        try {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
            // A null title leaves the chooser's title to the platform.
            fragment.startActivity(Intent.createChooser(send, null))
        } catch (t: Throwable) {
            ErrorReporter.instance().report(t)
        }
    }
}
