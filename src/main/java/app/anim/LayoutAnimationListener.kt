package app.anim

import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.ViewDataBinding
import app.daily_tasks.databinding.IconLabelBinding
import app.daily_tasks.util.AppUtils
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * One-shot layout listener. Mode 0 caps an IconLabelBinding chip's width; any other mode runs the
 * MonthViewBinding animation. The modes whose screens are not in the build yet wait in
 * src/pending/java (same path).
 */
class LayoutAnimationListener(
    private val view: View,
    private val listenerRef: Ref.ObjectRef<*>,
    private val binding: ViewDataBinding,
    private val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * listenerRef.element must hold this listener, because it is removed before any work so that
     * it runs once per registration.
     */
    override fun onGlobalLayout() {
        when(mode) {
            0 -> {
                val b = binding as IconLabelBinding
                view.viewTreeObserver.removeOnGlobalLayoutListener(
                     listenerRef.element as ViewTreeObserver.OnGlobalLayoutListener
                )
                val textWidth = view.width
                val textHeight = view.height
                // If dpToPx gives 210 px for 80dp and 1050 px for 400dp, a 1080 px-wide screen
                // gives a cap of min(870, 1050) = 870.
                val screen = b.txtChip.context.resources.displayMetrics.widthPixels - AppUtils.dpToPx(b.txtChip.context, 80)
                val maxWidth = min(screen, AppUtils.dpToPx(b.txtChip.context, 400))
                // The cap is only applied to text already wider than it.
                if (textWidth > maxWidth) {
                    b.txtChip.maxWidth = maxWidth
                }
            }
        }
    }
}
