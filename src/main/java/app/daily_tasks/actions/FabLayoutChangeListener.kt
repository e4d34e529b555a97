/*
 * Sizes the bottom track's FAB cradle from the FAB: its measured content rect gives the height and
 * top-left corner radius, the bottom bar adds margin, rounded radius and offset, and
 * trackView.updateCradle applies them with the fragment's trackStyle. Until the track view is laid
 * out, the work is left to a FabLayoutRetryListener on it.
 */
package app.daily_tasks.actions

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.daily_tasks.databinding.BaseDetailBinding
import app.daily_tasks.ui.fragments.NavGesturesFragment
import app.model.FabCradleParams
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class FabLayoutChangeListener(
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
        // Removed first so it fires once; later FAB layouts would otherwise rerun it and stack
        // retry listeners.
        v.removeOnLayoutChangeListener(this)

        // The FAB is measured only once the track view has been laid out
        if (binding.trackView.isLaidOut && !binding.trackView.isLayoutRequested) {
            val fabSize = Rect()
            (v as FloatingActionButton).getMeasuredContentRect(fabSize)
            val height = fabSize.height().toFloat()
            val model = v.shapeAppearanceModel.topLeftCornerSize
            // The corner size is resolved against the measured rect, so a size relative to the FAB
            // scales with it.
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
        } else binding.trackView.addOnLayoutChangeListener(
            FabLayoutRetryListener(
                v, binding,
                fragment
            )
        )
    }
}
