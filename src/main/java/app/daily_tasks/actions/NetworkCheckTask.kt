/*
 * Retries loading the remove-ads products. When the activity reports a connection, it loads
 * products with the value 1000L. Otherwise it shows a snackbar whose retry action is
 * RemoveAdsClickListener kind 3.
 */
package app.daily_tasks.actions

import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.daily_tasks.util.AppUtils
import com.google.android.material.snackbar.Snackbar

suspend fun networkCheckTask(activity: MainActivity, fragment: RemoveAdsFragment) {
    if (activity.networkState().isConnected()) {
        activity.loadProducts(1000L)
    } else {
        AppUtils.makeStyledSnackbar(fragment.binding.root, activity.getString(R.string.reloading_failed), Snackbar.LENGTH_SHORT, fragment.binding.viewSnackbarAnchor).setAction(activity.getString(R.string.retry), RemoveAdsClickListener(fragment, 3)).show()
    }
}
