/*
 * Maps each ad-free purchase state onto the remove-ads screen: a loading spinner, a no-data
 * message, or the owned-plan title with price labels and check marks. Each branch sets all four
 * price and check views and the warning row, so no view keeps a stale visibility from an earlier
 * state. The warning row appears only when both plans are owned, and that case also logs an
 * analytics event.
 */
package app.daily_tasks.actions

import android.os.Bundle
import android.view.View
import app.ads.AdFreeError
import D1.AdFreeResult
import D1.AdFreeState
import app.ads.LoadingState
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.RemoveAdsFragment

class RemoveAdsStateHandler(
    private val removeAdsFragment: RemoveAdsFragment,
) {

    /**
     * with makes getString and activity resolve against the fragment.
     */
    suspend fun handle(state: AdFreeState) = with(removeAdsFragment) {
        val b = binding

        when (state) {
            is LoadingState -> {
                b.progressIndicator.show()
                // INVISIBLE rather than GONE keeps the row's space in the layout while loading.
                b.buttonRow.visibility = View.INVISIBLE
                b.totalText.isClickable = false
                b.txtMonthlyPrice.visibility = View.GONE
                b.imgMonthlyCheck.visibility = View.GONE
                b.txtPermanentPrice.visibility = View.GONE
                b.imgPermanentCheck.visibility = View.GONE
                b.clBothItems.visibility = View.GONE
            }

            is AdFreeError -> {
                b.progressIndicator.hide()
                b.buttonRow.visibility = View.VISIBLE
                b.totalText.isClickable = true
                b.countText.text = getString(R.string.ad_free_no_data)
                b.txtMonthlyPrice.visibility = View.GONE
                b.imgMonthlyCheck.visibility = View.GONE
                b.txtPermanentPrice.visibility = View.GONE
                b.imgPermanentCheck.visibility = View.GONE
                b.clBothItems.visibility = View.GONE
            }

            is AdFreeResult -> {
                b.progressIndicator.hide()
                b.buttonRow.visibility = View.VISIBLE
                b.totalText.isClickable = true

                // Title text: which plan they have
                b.countText.text = when {
                    // Permanent takes precedence, so owning both plans still shows the permanent
                    // status text.
                    state.permanentOwned -> getString(R.string.ad_free_status_permanent)
                    state.monthlyOwned -> getString(R.string.ad_free_status_subscribed)
                    else -> getString(R.string.ad_free_status_inactive)
                }

                // The monthly price is hidden once either plan is owned
                val hasPermanently = state.monthlyOwned || state.permanentOwned

                // Example: monthlyOwned=true and permanentOwned=false hide the monthly price and
                // show its check, while the permanent price stays visible with no check and the
                // warning stays hidden.
                b.txtMonthlyPrice.visibility   = if (hasPermanently) View.GONE else View.VISIBLE
                b.imgMonthlyCheck.visibility     = if (state.monthlyOwned) View.VISIBLE else View.GONE
                b.txtPermanentPrice.visibility = if (state.permanentOwned) View.GONE else View.VISIBLE
                b.imgPermanentCheck.visibility       = if (state.permanentOwned) View.VISIBLE else View.GONE

                // Owning both plans logs subs_warning_show with an empty Bundle, and the log is
                // skipped when the host is not MainActivity.
                if (state.monthlyOwned && state.permanentOwned) {
                    (activity as? MainActivity)
                        ?.firebaseAnalytics
                        ?.logEvent("subs_warning_show", Bundle())

                    b.clBothItems.visibility = View.VISIBLE
                } else {
                    b.clBothItems.visibility = View.GONE
                }
            }
        }
    }
}
