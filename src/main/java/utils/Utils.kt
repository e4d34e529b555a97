package utils

import android.content.Context
import android.view.View
import android.widget.EditText
import app.daily_tasks.util.AppUtils

// The shared helpers as the share screen and the sheets call them; each delegates to its one body.

fun dpToPx(context: Context, dp: Int): Int = AppUtils.dpToPx(context, dp)

fun formatTime12h(timeFormat: Int?, time: String?): String? = AppUtils.formatTime12h(timeFormat, time)

fun Context.resolveThemeColor(attr: Int): Int = AppUtils.resolveThemeColor(this, attr)

fun EditText.getTrimmedTextOrNull(): String? = AppUtils.getTrimmedTextOrNull(this)

fun View.setLayoutHeight(height: Int) = AppUtils.setLayoutHeight(this, height)

/** The day number with its English ordinal suffix: 1st, 2nd, 11th, 23rd. */
fun Int.ordinal(): String = "$this" + AppUtils.ordinalSuffix(this)

fun Int?.priorityIconRes(): Int = AppUtils.getPriorityIcon(this)

fun Int?.stepCompletedIcon(): Int = AppUtils.getStatusColorRes(this)

fun Int?.toOriginalDrawableResOrNull(): Int = AppUtils.getPriorityBadge(this)
