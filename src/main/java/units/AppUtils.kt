package units

import android.content.Context

/** dpToPx (app.daily_tasks.util.AppUtils) under the name the new-task sheet uses. */
object AppUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = app.daily_tasks.util.AppUtils.dpToPx(context, dp)
}
