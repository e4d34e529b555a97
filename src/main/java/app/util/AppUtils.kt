package app.util

import android.content.Context
import android.widget.EditText

/** The shared helpers under the name the editors here use; each delegates to its one body. */
object AppUtils {
    @JvmStatic
    fun getCategoryIconRes(color: Int?): Int? = app.daily_tasks.util.AppUtils.getCategoryIconRes(color)

    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int = app.daily_tasks.util.AppUtils.resolveThemeColor(context, attr)

    @JvmStatic
    fun hideKeyboard(editText: EditText) = app.daily_tasks.util.AppUtils.hideKeyboard(editText)

    @JvmStatic
    fun getTrimmedTextOrNull(editText: EditText): String? = app.daily_tasks.util.AppUtils.getTrimmedTextOrNull(editText)
}
