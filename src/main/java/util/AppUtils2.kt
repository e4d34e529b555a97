package util

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The snackbar helpers (util.AppUtils) under the name the account screen uses. */
object AppUtils2 {
    @JvmStatic
    fun showSnackbar(view: View, message: String?, anchorView: View) = AppUtils.showSnackbar(view, message, anchorView)

    @JvmStatic
    fun makeSnackbar(view: View, message: String?, duration: Int, anchorView: View): Snackbar =
        AppUtils.makeStyledSnackbar(view, message, duration, anchorView)
}
