package app.daily_tasks.util

import android.view.View
import android.widget.EditText
import android.widget.TextView

/** View helpers under the name the step and item lists use (bodies in util.AppUtils). */
object ViewUtils {
    @JvmStatic
    fun getTrimmedTextOrNull(editText: EditText): String? = AppUtils.getTrimmedTextOrNull(editText)

    @JvmStatic
    fun setFullSpan(view: View, fullSpan: Boolean) = AppUtils.setFullSpan(view, fullSpan)

    @JvmStatic
    fun setLeftMargin(view: View, margin: Int) = AppUtils.setLeftMargin(view, margin)

    @JvmStatic
    fun setStrikeThrough(view: TextView, value: Boolean) = AppUtils.setStrikeThrough(view, value)
}
