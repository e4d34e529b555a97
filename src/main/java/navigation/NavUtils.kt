package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

object NavUtils {
    /** Navigates with [directions] only while [currentDestinationId] is the current destination. */
    @JvmStatic
    fun navigateFrom(navController: NavController, currentDestinationId: Int, directions: NavDirections) {
        if (navController.currentDestination?.id == currentDestinationId) {
            navController.navigate(directions)
        }
    }
}
