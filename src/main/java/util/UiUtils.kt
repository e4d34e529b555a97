package util

import android.content.Context
import android.graphics.Typeface
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.ElevationOverlayProvider
import app.daily_tasks.util.AppUtils

/** Screen helpers under the names the screens call them by. */
object UiUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = AppUtils.dpToPx(context, dp)

    /** The app font at [weight] (1 bold, 2 regular). */
    @JvmStatic
    fun getFont(context: Context, weight: Int): Typeface = AppUtils.loadRubikFont(context, weight)

    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, 0)

    /** The surface colour at [elevationDp], with the dark theme's elevation overlay. */
    @JvmStatic
    fun getElevatedColor(context: Context, elevationDp: Int): Int =
        ElevationOverlayProvider(context).compositeOverlayWithThemeSurfaceColorIfNeeded(
            AppUtils.dpToPx(context, elevationDp).toFloat()
        )
}
