package app.display

import android.content.Context

/** dpToPx (app.daily_tasks.util.AppUtils) under the name the sheet height updaters use. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = app.daily_tasks.util.AppUtils.dpToPx(context, dp)
}
