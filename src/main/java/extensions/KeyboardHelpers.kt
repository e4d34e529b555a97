package extensions

import android.widget.EditText
import util.AppUtils.Companion.hideKeyboard
import util.AppUtils.Companion.showKeyboard

fun showKeyboard(editText: EditText) = editText.showKeyboard()

fun hideKeyboard(editText: EditText) = editText.hideKeyboard()
