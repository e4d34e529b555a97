package app.snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.daily_tasks.util.AppUtils

/** The app's styled snackbar (util.AppUtils.makeStyledSnackbar), not shown yet. */
fun makeStyledSnackbar(view: View, message: String?, duration: Int, anchorView: View): Snackbar =
    AppUtils.makeStyledSnackbar(view, message, duration, anchorView)
