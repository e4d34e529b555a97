package util

import android.view.View
import android.widget.EditText

// util.AppUtils helpers under the names the copy action and the new-task sheet use.

fun showSnackbar(view: View, message: String?, anchorView: View) = AppUtils.showSnackbar(view, message, anchorView)

fun EditText.textOrNull(): String? = with(AppUtils) { trimmedTextOrNull() }
