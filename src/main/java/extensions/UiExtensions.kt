package extensions

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.daily_tasks.util.AppUtils

/** Layout and navigation helpers (util.AppUtils) under the name the step holders use. */
object UiExtensions {
    @JvmStatic
    fun applyGravity(view: View, gravity: Int) = AppUtils.setFrameGravity(view, gravity)

    @JvmStatic
    fun navigateSafely(navController: NavController, currentDestinationId: Int, directions: NavDirections) =
        AppUtils.safeNavigate(navController, currentDestinationId, directions)
}
