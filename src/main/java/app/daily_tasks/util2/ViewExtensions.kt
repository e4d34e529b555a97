package app.daily_tasks.util2

import android.view.View
import android.widget.EditText
import com.google.android.material.snackbar.Snackbar
import app.daily_tasks.util.AppUtils

// The shared view helpers as the screens here call them on their receivers.

fun EditText.getTrimmedTextOrNull(): String? = AppUtils.getTrimmedTextOrNull(this)

fun View.setBottomMargin(margin: Int) = AppUtils.setBottomMargin(this, margin)

fun View.setLayoutHeight(height: Int) = AppUtils.setLayoutHeight(this, height)

/** Shows [message] on this root view above [anchorView]. */
@JvmName("showSnackbarOn")
fun View.showSnackbar(message: String?, anchorView: View) = AppUtils.showSnackbar(this, message, anchorView)

fun showSnackbar(view: View, message: String?, anchorView: View) = AppUtils.showSnackbar(view, message, anchorView)

fun makeAnchoredSnackbar(view: View, message: String?, duration: Int, anchorView: View): Snackbar =
    AppUtils.makeStyledSnackbar(view, message, duration, anchorView)
