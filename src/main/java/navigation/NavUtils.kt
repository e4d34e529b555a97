package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.daily_tasks.util.AppUtils

/** util.AppUtils.safeNavigate under the name the home screen uses. */
object NavUtils {
    @JvmStatic
    fun navigateFrom(navController: NavController, currentDestinationId: Int, directions: NavDirections) =
        AppUtils.safeNavigate(navController, currentDestinationId, directions)
}
