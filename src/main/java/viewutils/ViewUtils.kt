package viewutils

import android.view.View
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.daily_tasks.util.AppUtils

// util.AppUtils helpers as the step holders call them.

fun EditText.getTrimmedTextOrNull(): String? = AppUtils.getTrimmedTextOrNull(this)

fun EditText.hideKeyboard() = AppUtils.hideKeyboard(this)

fun View.setFrameGravity(gravity: Int) = AppUtils.setFrameGravity(this, gravity)

/** Navigates with [directions] only while [currentDestinationId] is the current destination. */
fun NavController.navigateTo(currentDestinationId: Int, directions: NavDirections) =
    AppUtils.safeNavigate(this, currentDestinationId, directions)
