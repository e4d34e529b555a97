/*
 * Each helper forwards to one AppUtils function, passing its receiver or argument unchanged, so
 * the behaviour lives there.
 */
package extensions

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.daily_tasks.util.AppUtils
import kotlinx.coroutines.flow.Flow

// util.AppUtils helpers as the sheets and screens here call them.

val EditText.getTrimmedTextOrNull: String? get() = AppUtils.getTrimmedTextOrNull(this)

/**
 * Top-level twins of ViewExtensions.hideKeyboard and showKeyboard, calling the same AppUtils
 * functions.
 */
fun hideKeyboard(editText: EditText) = AppUtils.hideKeyboard(editText)

fun showKeyboard(editText: EditText) = AppUtils.showKeyboard(editText)

fun View.setLayoutHeight(height: Int) = AppUtils.setLayoutHeight(this, height)

fun View.setLeftMargin(margin: Int) = AppUtils.setLeftMargin(this, margin)

fun TextView.setStrikeThrough(value: Boolean) = AppUtils.setStrikeThrough(this, value)

/**
 * Same function that ViewExtensions.textChanges calls.
 */
fun EditText.textChangesFlow(): Flow<CharSequence?> = AppUtils.textChanges(this)

/**
 * ViewExtensions.toQueryOrNull calls this too.
 */
fun CharSequence.trimmedOrNull(): String? = AppUtils.trimmedOrNull(this)
