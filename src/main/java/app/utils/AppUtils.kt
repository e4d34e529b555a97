package app.utils

import android.content.Context

/** The share text helper (app.daily_tasks.util.AppUtils) under the name the notification handler uses. */
object AppUtils {
    @JvmStatic
    fun getShareMessage(context: Context): String = app.daily_tasks.util.AppUtils.getShareMessage(context)
}
