/*
 * Receiver-style forms of AppUtils helpers. Each one passes its receiver as the first argument, so
 * results, defaults and null handling are the same as in the AppUtils methods.
 */
package app.daily_tasks.util

import android.content.Context
import android.graphics.Typeface

// The AppUtils helpers as the lists call them, on their receivers.

fun Context.dpToPx(dp: Int): Int = AppUtils.dpToPx(this, dp)

fun Context.loadRubikFont(weight: Int): Typeface = AppUtils.loadRubikFont(this, weight)

fun Context.resolveThemeColor(attr: Int): Int = AppUtils.resolveThemeColor(this, attr)

fun Context.getBlendedColor(level: Int): Int = AppUtils.getBlendedColor(this, level)

fun Context.getPriorityColor(priority: Int?): Int = AppUtils.getPriorityColor(this, priority)

/** The receiver is the time_format preference. */
fun Int?.formatTime12h(time: String?): String? = AppUtils.formatTime12h(this, time)

/**
 * A null receiver or a code outside 1-8 gives null.
 */
fun Int?.getCategoryIconRes(): Int? = AppUtils.getCategoryIconRes(this)

/**
 * Any receiver other than 1, 2 or 3, null included, gives ic_priority_4.
 */
fun Int?.getPriorityIcon(): Int = AppUtils.getPriorityIcon(this)

fun Int?.getPriorityBadge(): Int = AppUtils.getPriorityBadge(this)

fun Int?.getStatusColorRes(): Int = AppUtils.getStatusColorRes(this)

fun Int?.getPriorityBackground(): Int = AppUtils.getPriorityBackground(this)
