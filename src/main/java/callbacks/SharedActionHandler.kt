package callbacks

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.HomeFragment

/** A home prompt's action button by [kind]; kind 2: the remove-ads suggestion's "buy" opens Remove ads (through Settings). */
class SharedActionHandler(private val fragment: HomeFragment, private val kind: Int) : (Int, String) -> Unit {
    override fun invoke(button: Int, action: String) {
        (fragment.activity as? MainActivity)?.firebaseAnalytics?.logEvent("remove_ads_suggestion_action", Bundle().apply {
            putString("identifier", "buy")
        })
        val navController = fragment.findNavController()
        if (navController.currentDestination?.id == R.id.homeFragment) {
            navController.navigate(R.id.action_global_to_infoFragment, Bundle().apply {
                putString("openAction", "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS")
            })
        }
    }
}
