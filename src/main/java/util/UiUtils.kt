package util

import android.content.Context
import android.graphics.Typeface

/** The view helpers (app.daily_tasks.util.AppUtils) under the name the home screen uses. */
object UiUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = app.daily_tasks.util.AppUtils.dpToPx(context, dp)

    @JvmStatic
    fun getFont(context: Context, weight: Int): Typeface = app.daily_tasks.util.AppUtils.loadRubikFont(context, weight)

    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = app.daily_tasks.util.AppUtils.resolveThemeColor(context, attr)

    @JvmStatic
    fun getElevatedColor(context: Context, level: Int): Int = app.daily_tasks.util.AppUtils.getBlendedColor(context, level)
}
