/*
 * Finishes the cradle sizing deferred by FabLayoutChangeListener: it is registered on the track
 * view, and on that view's next layout it measures anchor, the FAB, and passes the same
 * FabCradleParams and trackStyle to updateCradle.
 */
package app.daily_tasks.actions

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.daily_tasks.databinding.BaseDetailBinding
import app.daily_tasks.ui.fragments.NavGesturesFragment
import app.model.FabCradleParams
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class FabLayoutRetryListener(
    private val anchor: View?,
    private val binding: BaseDetailBinding,
    private val fragment: NavGesturesFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // v is the track view here, so this detaches the retry after its first run; the track
        // view's state is not checked again.
        v.removeOnLayoutChangeListener(this)

        val fabSize = Rect()
        (anchor as FloatingActionButton).getMeasuredContentRect(fabSize)
        val height = fabSize.height().toFloat()
        val model = anchor.shapeAppearanceModel.topLeftCornerSize
        val cornerRadius = model.getCornerSize(RectF(fabSize))
        binding.trackView.updateCradle(
            FabCradleParams(
                height,
                cornerRadius,
                binding.bottomBar.fabCradleMargin,
                binding.bottomBar.fabCradleRoundedCornerRadius,
                binding.bottomBar.cradleVerticalOffset
            ), fragment.trackStyle
        )
    }
}
