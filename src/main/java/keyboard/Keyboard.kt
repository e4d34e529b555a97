package keyboard

import android.widget.EditText
import app.daily_tasks.util.AppUtils

/** util.AppUtils' showKeyboard as the icon picker calls it. */
fun EditText.showKeyboard() = AppUtils.showKeyboard(this)
