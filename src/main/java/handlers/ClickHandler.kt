package handlers

import android.os.Bundle
import android.view.View
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.databinding.BaseSettingsBinding2
import app.daily_tasks.ui.fragments.SettingsFragment
import com.google.android.material.snackbar.Snackbar

/**
 * The settings' version row (kind 16): five taps within 3 s of the first enable the admin mode
 * message; a longer gap starts a new series.
 */
class ClickHandler(private val kind: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as SettingsFragment
        val now = System.currentTimeMillis()
        when {
            now - fragment.lastClickTime > 3000L -> {
                fragment.clickCount = 1
                fragment.lastClickTime = now
            }
            ++fragment.clickCount == 5 -> {
                fragment.clickCount = 0
                fragment.lastClickTime = 0L
                Snackbar.make((argument as BaseSettingsBinding2).root, R.string.message_admin_mode_enabled, Snackbar.LENGTH_SHORT).show()
                (fragment.activity as? MainActivity)?.firebaseAnalytics?.logEvent("version_tapping", Bundle())
            }
        }
    }
}
