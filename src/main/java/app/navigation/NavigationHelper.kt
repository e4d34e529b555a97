/*
 * Wraps NavHostFragment's lookup so callers get a fragment's controller in one call.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of a fragment's host. */
object NavigationHelper {
    /**
     * JvmStatic lets Java callers skip INSTANCE.
     */
    @JvmStatic
    fun navigatorFor(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
