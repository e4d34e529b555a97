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

    /** The widget's layout: one layout for the eight themes, coloured by [getWidgetColor]. */
    @JvmStatic
    fun getGridLayoutRes(theme: Int): Int = R.layout.app_widget

    /** Widget themes 1-4 dark and 5-8 light, each pink, purple, blue, orange. */
    @JvmStatic
    fun getWidgetColor(theme: Int): Int = when (theme) {
        1 -> 0xFF880E4F.toInt()
        3 -> 0xFF0D47A1.toInt()
        4 -> 0xFFBF360C.toInt()
        5 -> 0xFFD81B60.toInt()
        6 -> 0xFF8E24AA.toInt()
        7 -> 0xFF1E88E5.toInt()
        8 -> 0xFFF4511E.toInt()
        else -> 0xFF4A148C.toInt()
    }

    /** Badge of an open task by priority (1 low, 2 medium, 3 high; none otherwise). */
    @JvmStatic
    fun getPriorityBadge(priority: Int?): Int = when (priority) {
        1 -> R.drawable.ic_priority_low
        2 -> R.drawable.ic_priority_medium
        3 -> R.drawable.ic_priority_high
        else -> R.drawable.ic_priority_none
    }

    /** Badge of a completed task: a check in its priority's colour. */
    @JvmStatic
    fun getStatusColorRes(priority: Int?): Int = when (priority) {
        1 -> R.drawable.ic_completed_low
        2 -> R.drawable.ic_completed_medium
        3 -> R.drawable.ic_completed_high
        else -> R.drawable.ic_completed_none
    }

    /** A stored "HH:mm" time shown in 12-hour form (time format 1) or 24-hour form (2); null stays null. */
    @JvmStatic
    fun formatTime12h(timeFormat: Int, time: String?): String? {
        if (time == null) return null
        val parsed = java.time.LocalTime.parse(time)
        val pattern = if (timeFormat == 2) "HH:mm" else "h:mm a"
        return parsed.format(java.time.format.DateTimeFormatter.ofPattern(pattern, java.util.Locale.getDefault()))
    }
}
