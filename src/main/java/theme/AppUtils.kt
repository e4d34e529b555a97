package theme

import android.content.Context

/** resolveThemeColor (app.daily_tasks.util.AppUtils) under the name the account screen uses. */
object AppUtils {
    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int = app.daily_tasks.util.AppUtils.resolveThemeColor(context, attr)
}
