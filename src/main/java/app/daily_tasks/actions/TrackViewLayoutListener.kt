/*
 * A one-shot layout listener on the floating action button builds FabCradleParams from the
 * button's measured bounds and its shape's corner size. It adds the bottom bar's cradle margin,
 * rounded corner radius and vertical offset. It then applies these to the track view together with
 * the given offset. If the track view is not yet laid out, or still has a layout request pending,
 * the same measurement is deferred to a one-shot listener on the track view.
 */
package app.daily_tasks.actions

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.daily_tasks.databinding.BaseHomeBinding
import app.daily_tasks.ui.fragments.trackView
import app.model.FabCradleParams
import com.google.android.material.floatingactionbutton.FloatingActionButton

class TrackViewLayoutListener(
    private val trackView: BaseHomeBinding,
    private val offset: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first keeps the cradle from being rebuilt on every later layout of the
        // button.
        v.removeOnLayoutChangeListener(this)
        val track = trackView.trackView
        // Measure right away only when the track view's layout has settled.
        if (track.isLaidOut && !track.isLayoutRequested) {
            val bounds = Rect()
            (v as FloatingActionButton).f(bounds)
            // The bounds height serves as the diameter; for example, bounds 56 pixels tall give
            // 56f.
            val diameter = bounds.height().toFloat()
            val cornerSize = v.shapeAppearanceModel.e.a(RectF(bounds))
            // Despite their names, these locals hold the bar's cradle margin and its rounded
            // corner radius.
            val currentHiddenFabWidth = trackView.bottomBar.fabCradleMargin
            val currentHiddenFabHeight = trackView.bottomBar.fabCradleRoundedCornerRadius
            val cradleVerticalOffset = trackView.bottomBar.cradleVerticalOffset
            val cradleParams = FabCradleParams(
                diameter = diameter,
                path = cornerSize,
                fabCradleMargin = currentHiddenFabWidth,
                fabCradleRoundedCornerRadius = currentHiddenFabHeight,
                cradleVerticalOffset = cradleVerticalOffset
            )
            track.applyFabCradle(cradleParams, offset)
        } else {
            // Measure the button once the track view has been laid out
            track.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // This listener is one-shot too: it runs on the track view's next layout and
                    // then detaches.
                    view.removeOnLayoutChangeListener(this)
                    val bounds = Rect()
                    (v as FloatingActionButton).f(bounds)
                    val diameter = bounds.height().toFloat()
                    val cornerSize = v.shapeAppearanceModel.e.a(RectF(bounds))
                    val currentHiddenFabWidth = trackView.bottomBar.fabCradleMargin
                    val currentHiddenFabHeight = trackView.bottomBar.fabCradleRoundedCornerRadius
                    val cradleVerticalOffset = trackView.bottomBar.cradleVerticalOffset
                    val cradleParams = FabCradleParams(
                        diameter = diameter,
                        path = cornerSize,
                        fabCradleMargin = currentHiddenFabWidth,
                        fabCradleRoundedCornerRadius = currentHiddenFabHeight,
                        cradleVerticalOffset = cradleVerticalOffset
                    )
                    trackView.trackView.applyFabCradle(cradleParams, offset)
                }
            })
        }
    }
}
