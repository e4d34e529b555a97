/*
 * Both lookups forward to AppUtils, and loadFont passes the weight on to loadRubikFont.
 */
package ui

import android.content.Context
import android.graphics.Typeface
import app.daily_tasks.util.AppUtils

/** The snackbar's theme lookups; the bodies are app.daily_tasks.util.AppUtils. */
object ThemeUtils {
    /**
     * JvmStatic exposes both lookups to Java as static methods.
     */
    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int = AppUtils.resolveThemeColor(context, attr)

    @JvmStatic
    fun loadFont(context: Context, weight: Int): Typeface = AppUtils.loadRubikFont(context, weight)
}
