package app.daily_tasks.util

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.Flow
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.daily_tasks.R
import com.google.android.material.elevation.SurfaceColors
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * View helpers called as `AppUtils.x` by the views, bindings, lists and dialogs. The other helper names
 * (util2.AppUtils, utils.*, extensions.*, ...) delegate here or to util.AppUtils.
 */
object AppUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun getDp(context: Context, dp: Int): Int = dpToPx(context, dp)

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

    @JvmStatic
    fun resolveColorAttr(context: Context, attr: Int): Int = resolveThemeColor(context, attr)

    /** A colour resource's value in the context's theme. */
    @JvmStatic
    fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * The surface colour raised to elevation [level] (0-5): the primary tone blended over the surface, as
     * Material 3 tints raised surfaces. Dialogs use 3, popup menus 2.
     */
    @JvmStatic
    fun getBlendedColor(context: Context, level: Int): Int =
        SurfaceColors.values()[level.coerceIn(0, SurfaceColors.values().size - 1)].getColor(context)

    @JvmStatic
    fun themeColor(context: Context, level: Int): Int = getBlendedColor(context, level)

    /**
     * A stored "HH:mm" time as the user reads it: pref time_format 2 keeps the 24-hour text, any other
     * value (1, the default) shows it on the 12-hour clock with the locale's AM/PM marker. No time gives null.
     */
    @JvmStatic
    fun formatTime12h(timeFormat: Int?, time: String?): String? {
        if (time == null) return null
        if (timeFormat == 2) return time
        return LocalTime.parse(time).format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))
    }

    @JvmStatic
    fun formatTime(timeFormat: Int?, time: String?): String? = formatTime12h(timeFormat, time)

    /** The theme attribute of a category colour code (1-8); null for no or an unknown code. */
    @JvmStatic
    fun getCategoryIconRes(color: Int?): Int? = when (color) {
        1 -> R.attr.colorCategory1
        2 -> R.attr.colorCategory2
        3 -> R.attr.colorCategory3
        4 -> R.attr.colorCategory4
        5 -> R.attr.colorCategory5
        6 -> R.attr.colorCategory6
        7 -> R.attr.colorCategory7
        8 -> R.attr.colorCategory8
        else -> null
    }

    /** The colour resource of a category colour code (1-8); null for no or an unknown code. */
    @JvmStatic
    fun parseColor(color: Int?): Int? = when (color) {
        1 -> R.color.category_1
        2 -> R.color.category_2
        3 -> R.color.category_3
        4 -> R.color.category_4
        5 -> R.color.category_5
        6 -> R.color.category_6
        7 -> R.color.category_7
        8 -> R.color.category_8
        else -> null
    }

    /** Priority 1 high, 2 medium, 3 low; anything else (null, 0, 4) is none. */
    @JvmStatic
    fun getPriorityIcon(priority: Int?): Int = when (priority) {
        1 -> R.drawable.ic_priority_1
        2 -> R.drawable.ic_priority_2
        3 -> R.drawable.ic_priority_3
        else -> R.drawable.ic_priority_4
    }

    @JvmStatic
    fun priorityIcon(priority: Int?): Int = getPriorityIcon(priority)

    /** The open check mark of a task by priority. */
    @JvmStatic
    fun getPriorityBadge(priority: Int?): Int = getPriorityIcon(priority)

    /** The done check mark of a task by priority. */
    @JvmStatic
    fun getStatusColorRes(priority: Int?): Int = when (priority) {
        1 -> R.drawable.ic_priority_done_1
        2 -> R.drawable.ic_priority_done_2
        3 -> R.drawable.ic_priority_done_3
        else -> R.drawable.ic_priority_done_4
    }

    /** The time chip's background by priority. */
    @JvmStatic
    fun getPriorityBackground(priority: Int?): Int = when (priority) {
        1 -> R.drawable.bg_priority_1
        2 -> R.drawable.bg_priority_2
        3 -> R.drawable.bg_priority_3
        else -> R.drawable.bg_priority_4
    }

    @JvmStatic
    fun getPriorityColor(context: Context, priority: Int?): Int = ContextCompat.getColor(
        context, when (priority) {
            1 -> R.color.priority_1
            2 -> R.color.priority_2
            3 -> R.color.priority_3
            else -> R.color.priority_4
        }
    )

    /** The label of a set priority; null for none. */
    @JvmStatic
    fun getPriorityLabel(priority: Int?): Int? = when (priority) {
        1 -> R.string.priority_1
        2 -> R.string.priority_2
        3 -> R.string.priority_3
        else -> null
    }

    /** English ordinal suffix of a day number: 1st, 2nd, 3rd, 4th, 11th-13th, 21st, ... */
    @JvmStatic
    fun ordinalSuffix(number: Int): String = when {
        number % 100 in 11..13 -> "th"
        number % 10 == 1 -> "st"
        number % 10 == 2 -> "nd"
        number % 10 == 3 -> "rd"
        else -> "th"
    }

    /** Whether Hilt's fragment getContext fix is turned off (then a detached fragment's context is kept). */
    @JvmStatic
    fun isContextFixDisabled(context: Context?): Boolean =
        dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean = isContextFixDisabled(context)

    /** The text that shares the app: its name and store page. */
    @JvmStatic
    fun getShareMessage(context: Context): String = context.getString(
        R.string.share_message, context.getString(R.string.app_name),
        "https://play.google.com/store/apps/details?id=" + context.packageName
    )

    // Members under the callers' names whose body is in util.AppUtils.

    @JvmStatic
    fun hideKeyboard(editText: EditText) = with(util.AppUtils) { editText.hideKeyboard() }

    @JvmStatic
    fun showKeyboard(editText: EditText) = with(util.AppUtils) { editText.showKeyboard() }

    @JvmStatic
    fun getTrimmedTextOrNull(editText: EditText): String? = with(util.AppUtils) { editText.trimmedTextOrNull() }

    @JvmStatic
    fun showSnackbar(view: View, text: String?, anchor: View) = util.AppUtils.showSnackbar(view, text, anchor)

    /** Lets a view fill its parent's height when nothing stands below it (see util.AppUtils.setFullSpan). */
    @JvmStatic
    fun setCentered(view: View, centered: Boolean) = setFullSpan(view, centered)

    @JvmStatic
    fun setMarginStart(view: View, margin: Int) = setLeftMargin(view, margin)
    @JvmStatic
    fun setLayoutHeight(view: View, height: Int) = with(util.AppUtils) { view.setLayoutHeight(height) }

    @JvmStatic
    fun setBottomMargin(view: View, margin: Int) = with(util.AppUtils) { view.setBottomMargin(margin) }

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) = with(util.AppUtils) { view.setTopMargin(margin) }

    @JvmStatic
    fun setLeftMargin(view: View, margin: Int) = with(util.AppUtils) { view.setLeftMargin(margin) }

    @JvmStatic
    fun setFrameGravity(view: View, gravity: Int) = with(util.AppUtils) { view.setFrameGravity(gravity) }

    @JvmStatic
    fun setFullSpan(view: View, fullSpan: Boolean) = with(util.AppUtils) { view.setFullSpan(fullSpan) }

    @JvmStatic
    fun setStrikeThrough(view: TextView, value: Boolean) = util.AppUtils.setStrikeThrough(view, value)

    @JvmStatic
    fun trimmedOrNull(text: CharSequence): String? = with(util.AppUtils) { text.trimmedOrNull() }

    @JvmStatic
    fun textChanges(editText: EditText): Flow<CharSequence?> = with(util.AppUtils) { editText.textChanges }

    @JvmStatic
    fun makeStyledSnackbar(view: View, message: String?, duration: Int, anchorView: View): Snackbar =
        util.AppUtils.makeStyledSnackbar(view, message, duration, anchorView)

    @JvmStatic
    fun safeNavigate(navController: NavController, currentDestinationId: Int, directions: NavDirections) =
        util.AppUtils.safeNavigate(navController, currentDestinationId, directions)

    /** The widget's layout: one layout for the eight themes, coloured by [getWidgetColor]. */
    @JvmStatic
    fun getGridLayoutRes(theme: Int): Int = R.layout.app_widget

    /** Widget theme t's background and text: the colours its settings preview (ThemeColorAdapter) shows at t - 1. */
    private val widgetColors = intArrayOf(
        R.color.md_theme_on_error_dark, R.color.md_theme_on_primary_container_dark, R.color.newWarning,
        R.color.md_theme_on_primary_fixed_variant_dark, R.color.md_theme_on_secondary_container_dark,
        R.color.md_theme_on_tertiary_container_dark, R.color.success, R.color.md_theme_inverse_surface_dark
    )
    private val widgetTextColors = intArrayOf(
        R.color.md_theme_on_error_light, R.color.md_theme_on_primary_container_light, R.color.warning,
        R.color.md_theme_on_primary_fixed_variant_light, R.color.md_theme_on_secondary_container_light,
        R.color.md_theme_on_tertiary_container_light, R.color.warning_container_color, R.color.md_theme_inverse_surface_light
    )

    /** The widget's background colour; an unknown theme draws the default, 2. */
    @JvmStatic
    fun getWidgetColor(context: Context, theme: Int): Int =
        ContextCompat.getColor(context, widgetColors.getOrElse(theme - 1) { widgetColors[1] })

    /** The colour of the widget's text on [getWidgetColor]. */
    @JvmStatic
    fun getWidgetTextColor(context: Context, theme: Int): Int =
        ContextCompat.getColor(context, widgetTextColors.getOrElse(theme - 1) { widgetTextColors[1] })
}
