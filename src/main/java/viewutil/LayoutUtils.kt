/*
 * Forwards each call unchanged to the app.daily_tasks.util.AppUtils helper and holds no state;
 * @JvmStatic lets Java call these on the class. cleanQuery uses trimmedOrNull, and textChanges
 * returns that helper's Flow as is.
 */
package viewutil

import android.view.View
import android.widget.EditText
import app.daily_tasks.util.AppUtils
import kotlinx.coroutines.flow.Flow

/** util.AppUtils helpers under the name the routines screen uses. */
object LayoutUtils {
    @JvmStatic
    fun setBottomMargin(view: View, margin: Int) = AppUtils.setBottomMargin(view, margin)

    @JvmStatic
    fun textChanges(editText: EditText): Flow<CharSequence?> = AppUtils.textChanges(editText)

    @JvmStatic
    fun cleanQuery(text: CharSequence): String? = AppUtils.trimmedOrNull(text)

    @JvmStatic
    fun hideKeyboard(editText: EditText) = AppUtils.hideKeyboard(editText)

    @JvmStatic
    fun showKeyboard(editText: EditText) = AppUtils.showKeyboard(editText)
}
