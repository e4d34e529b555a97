package app.daily_tasks.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import app.ui.touch.StateChangeListener

class MyAppBarLayout(context: Context, attrs: AttributeSet) : AppBarLayout(context, attrs) {

  var stateFlag = false

  /**
   * the listener to be called on state changed
   */
  var onStateChangeListener: StateChangeListener? = null

  init {
    // The offset listener is attached once, at construction, and is handed this layout.
    // addOnOffsetChangedListener(AppBarOffsetListener(this)) -- put back when the home screen (AppBarOffsetListener) compiles
  }

  companion object {
    const val COLLAPSED: Int = 0
  }
}
