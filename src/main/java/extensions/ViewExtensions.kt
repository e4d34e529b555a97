package extensions

import android.widget.EditText
import app.daily_tasks.util.AppUtils
import kotlinx.coroutines.flow.Flow

/** Keyboard and search-field helpers (util.AppUtils) under the name the steps screen uses. */
object ViewExtensions {
    @JvmStatic
    fun hideKeyboard(editText: EditText) = AppUtils.hideKeyboard(editText)

    @JvmStatic
    fun showKeyboard(editText: EditText) = AppUtils.showKeyboard(editText)

    @JvmStatic
    fun textChanges(editText: EditText): Flow<CharSequence?> = AppUtils.textChanges(editText)

    @JvmStatic
    fun toQueryOrNull(text: CharSequence): String? = AppUtils.trimmedOrNull(text)
}
