package app.daily_tasks.actions

import android.graphics.Rect
import android.graphics.RectF
import app.daily_tasks.ui.TrackView
import app.model.FabCradleParams
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel

// The Material members TrackViewLayoutListener calls by their compiled names, and the track's
// cradle under the name it applies it by.

/** The button's measured content bounds. */
fun FloatingActionButton.f(rect: Rect) = getMeasuredContentRect(rect)

/** The shape's top-left corner. */
val ShapeAppearanceModel.e: CornerSize
    get() = topLeftCornerSize

/** The corner's size within [bounds]. */
fun CornerSize.a(bounds: RectF): Float = getCornerSize(bounds)

/** Cuts the cradle around the button out of the track (mode 2 also draws the pattern). */
fun TrackView.applyFabCradle(params: FabCradleParams, mode: Int) = updateWave(params, mode)
