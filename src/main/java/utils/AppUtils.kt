package utils

import android.content.Context
import android.graphics.Typeface
import com.google.android.material.elevation.ElevationOverlayProvider

/** The theme helpers under the name the steps screen uses; each delegates to its one body. */
object AppUtils {
    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int): Int = app.daily_tasks.util.AppUtils.resolveThemeColor(context, attr)

    @JvmStatic
    fun getTypeface(context: Context, weight: Int): Typeface = app.daily_tasks.util.AppUtils.loadRubikFont(context, weight)

    @JvmStatic
    fun elevationOverlay(context: Context): ElevationOverlayProvider = util.AppUtils.elevationOverlay(context)

    @JvmStatic
    fun isContextFixDisabled(context: Context?): Boolean = app.daily_tasks.util.AppUtils.isContextFixDisabled(context)
}
