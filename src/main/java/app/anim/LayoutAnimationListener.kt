/*
 * Runs once, on the first global layout after registration. It unregisters itself through
 * listenerRef, which must already hold this instance, and then acts by mode. Mode 0 caps the width
 * of a chip's text; any other mode animates a month view and its anchor with an AnimatorSet.
 * Running at layout time means view.width and view.height are already measured.
 */
package app.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.databinding.ViewDataBinding
import app.daily_tasks.databinding.IconLabelBinding
import app.daily_tasks.databinding.MonthViewBinding
import app.daily_tasks.util.AppUtils
import app.ui.touch.AnimationEndListener
import kotlin.jvm.internal.Ref
import kotlin.math.min

class LayoutAnimationListener(
    private val view: View,
    private val listenerRef: Ref.ObjectRef<*>,
    private val binding: ViewDataBinding,
    private val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when(mode) {
            0 -> {
                val b = binding as IconLabelBinding
                view.viewTreeObserver.removeOnGlobalLayoutListener(
                     listenerRef.element as ViewTreeObserver.OnGlobalLayoutListener
                )
                val textWidth = view.width
                val textHeight = view.height
                // The cap is the screen width minus 80dp, but never more than 400dp. With 80dp as
                // 210px and 400dp as 1050px on a 1080px-wide screen, the cap is min(870, 1050) =
                // 870px.
                val screen = b.txtChip.context.resources.displayMetrics.widthPixels - AppUtils.dpToPx(b.txtChip.context, 80)
                val maxWidth = min(screen, AppUtils.dpToPx(b.txtChip.context, 400))
                // Only wider text is capped; narrower text keeps its measured width.
                if (textWidth > maxWidth) {
                    b.txtChip.maxWidth = maxWidth
                }
            }
            else -> {
                val b = binding as MonthViewBinding
                view.viewTreeObserver.removeOnGlobalLayoutListener(
                    listenerRef.element as ViewTreeObserver.OnGlobalLayoutListener
                )
                val monthViewWidth = view.width
                val monthViewHeight = view.height

                // The month view slides in from one full height above its resting place, so its
                // measured height is needed first.
                b.let { binding ->
                    val slideDown = ObjectAnimator.ofFloat(
                        binding.monthView,
                        "translationY",
                        -monthViewHeight.toFloat(),
                        0f
                    ).apply {
                        duration = 1250
                        interpolator = DecelerateInterpolator()
                    }

                    val fadeOut = ObjectAnimator.ofFloat(
                        binding.monthView, "alpha",
                        1f, 0f
                    ).apply {
                        duration = 500
                        interpolator = LinearInterpolator()
                    }

                    // A positive translationY moves the anchor 72dp down, with an overshoot at
                    // both ends. fadeIn then takes the anchor's alpha from 1 to 0.
                    val slideUp = ObjectAnimator.ofFloat(
                        binding.anchorView,
                        "translationY",
                        0f,
                        AppUtils.dpToPx(binding.anchorView.context, 72).toFloat()
                    ).apply {
                        duration = 500
                        interpolator = AnticipateOvershootInterpolator()
                    }

                    val fadeIn = ObjectAnimator.ofFloat(binding.anchorView, "alpha", 1f, 0f).apply {
                        duration = 250
                        interpolator = LinearInterpolator()
                    }

                    val animatorSet = AnimatorSet()
                    val s = animatorSet
                    // Timeline: the anchor moves from 0 to 500ms and fades out from 500 to 750ms.
                    // The month view slides from 150 to 1400ms and fades out from 1400 to 1900ms.
                    s.play(slideUp)
                    s.play(slideDown).after(150)
                    s.play(fadeIn).after(slideUp)
                    s.play(fadeOut).after(slideDown)
                    s.addListener(AnimationEndListener(s, 2))
                    s.start()
                }
            }
        }
    }
}
