package views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/** Applies an animated value (1 the home day label's scale, 2 and 4 elevation, 3 alpha): the first commit's MultiTargetUpdateListener. */
typealias AnimationUpdateListener = app.ui.touch.MultiTargetUpdateListener

/** Scrolls the week strip so the target day lands at the start, a little slower than the default. */
class WeekSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 50f / displayMetrics.densityDpi
}
