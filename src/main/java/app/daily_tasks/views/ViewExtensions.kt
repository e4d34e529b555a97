package app.daily_tasks.views

import android.view.View
import android.widget.TextView
import app.daily_tasks.util.AppUtils

// The shared view helpers as the lists here call them (bodies in util.AppUtils).

fun View.setFullSpan(fullSpan: Boolean) = AppUtils.setFullSpan(this, fullSpan)

fun TextView.setStrikeThrough(value: Boolean) = AppUtils.setStrikeThrough(this, value)
