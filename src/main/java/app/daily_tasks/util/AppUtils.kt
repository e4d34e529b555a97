package app.daily_tasks.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.daily_tasks.R
import kotlin.math.roundToInt

/** View helpers called as `AppUtils.x` by the views and bindings. */
object AppUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** The app's font (res/font/rubik) by weight code: 1 medium, any other code regular. */
    @JvmStatic
    fun loadRubikFont(context: Context, weight: Int): Typeface {
        val font = ResourcesCompat.getFont(context, R.font.rubik) ?: Typeface.DEFAULT
        return if (weight == 1) Typeface.create(font, Typeface.BOLD) else font
    }

    @JvmStatic
    fun loadTypeface(context: Context, weight: Int): Typeface = loadRubikFont(context, weight)

    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int = com.google.android.material.color.MaterialColors.getColor(context, attr, 0)
}
