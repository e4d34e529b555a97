package colors

import android.content.Context
import app.daily_tasks.util.AppUtils

// Category colours as the categories sheet calls them (bodies in app.daily_tasks.util.AppUtils).

/** The colour resource of a category colour code; null for none. */
fun colorIdOf(color: Int?): Int? = AppUtils.parseColor(color)

fun resolveColor(context: Context, colorRes: Int): Int = AppUtils.resolveColor(context, colorRes)
