/*
 * Reports a Back key release to onKeyboardDismissed before the input method handles it, then still
 * passes the event through normal key dispatch.
 */
package app.daily_tasks.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class MyEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs, 0) {

  var onKeyboardDismissed: (() -> Unit)? = null

  override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
    when (event?.keyCode) {
      KeyEvent.KEYCODE_BACK -> {
        // Back arrives as a down and an up event; only the up calls the listener, so there is one
        // call per press.
        if (event?.action == KeyEvent.ACTION_UP) onKeyboardDismissed?.invoke()
      }
    }
    return dispatchKeyEvent(event)
  }

  // The listener setter in the form the task sheet's editor rows call it.
  @JvmName("setKeyboardDismissedListener")
  fun setOnKeyboardDismissed(listener: () -> Unit) {
    // JvmName avoids a JVM signature clash with the property's own generated
    // setOnKeyboardDismissed setter.
    onKeyboardDismissed = listener
  }
}
