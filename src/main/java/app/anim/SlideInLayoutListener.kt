/*
 * Waits for a view's first global layout pass, unregisters itself, then builds animators from the
 * view's measured size and picks one of two sequences by mode. Mode 0 casts target to
 * ConstraintBindingBase and moves contentLayout, rootLayout and divider through vertical
 * translation, elevation and alpha in two sets. Each of those sets gets an AnimatorEndListener
 * holding the other set. Any other mode casts target to ImageRowBindingBase2 and runs one set:
 * container fades in, container and divider slide left, then image and divider fade out.
 * listenerRef must hold this listener before the first layout pass, because both branches
 * unregister it through that holder.
 */
package app.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.daily_tasks.databinding.ConstraintBindingBase
import app.daily_tasks.databinding.ImageRowBindingBase2
import app.daily_tasks.util.AppUtils
import kotlin.jvm.internal.Ref
import Y.e_2

/**
 * Detaches itself once the view is laid out and starts the animation picked by [mode]:
 * 0 plays the looping vertical lift, any other value the horizontal slide.
 */
internal class SlideInLayoutListener(
    private val view: View,
    private val listenerRef: Ref.ObjectRef<out ViewTreeObserver.OnGlobalLayoutListener?>,
    private val target: e_2,
    private val callback: AnimationCallback,
    private val mode: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Sizes are read here, not at construction, because a view that has not been laid out reports
     * a width and height of 0. With 0, every translation distance would shrink to the fixed dp
     * offset alone.
     */
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                with(
                    view.viewTreeObserver
                ) {
                    // Removing the listener first makes it fire once; otherwise each later layout
                    // pass would build and start another set on the same views. A null holder
                    // element throws UninitializedPropertyAccessException instead of leaving the
                    // listener registered.
                    removeOnGlobalLayoutListener(
                        listenerRef.element
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property layoutListener has not been initialized"
                            )
                    )
                }
                // height sets how far contentLayout and rootLayout travel, padded by
                // AppUtils.dpToPx(context, 12).
                val width = view.width
                val height = view.height
                with(target as ConstraintBindingBase) {
                    // Moves contentLayout up by its full height plus the padding. With a height of
                    // 100 and a padding of 24 px, it ends at translationY -124.
                    val layoutOutDrop =
                        with(ObjectAnimator.ofFloat(
                            contentLayout, "translationY", 0f, -height.toFloat() -
                                    AppUtils.dpToPx(contentLayout.context, 12)
                        )) {
                            duration = 1000L
                            interpolator = DecelerateInterpolator()
                            this
                        }
                    // Raises elevation to the 4 dp value over 150 ms as the drop begins;
                    // layoutOutElevationDown returns it to 0 at the same rate.
                    val layoutOutElevationUp =
                        with(ObjectAnimator.ofFloat(
                            contentLayout,
                            "elevation",
                            0f,
                            AppUtils.dpToPx(contentLayout.context, 4).toFloat()
                        )) {
                            duration = 150L
                            interpolator = LinearInterpolator()
                            this
                        }
                    val layoutOutElevationDown =
                        with(ObjectAnimator.ofFloat(
                            contentLayout,
                            "elevation",
                            AppUtils.dpToPx(contentLayout.context, 4).toFloat(),
                            0f
                        )) {
                            duration = 150L
                            interpolator = LinearInterpolator()
                            this
                        }
                    // Pushes rootLayout down to the mirror offset, +124 in the example above, over
                    // 250 ms.
                    val layoutBackUp =
                        with(ObjectAnimator.ofFloat(rootLayout, "translationY",
                            0f, AppUtils.dpToPx(rootLayout.context, 12) + height.toFloat()
                        )) {
                            duration = 250L
                            interpolator = DecelerateInterpolator()
                            this
                        }
                    // Starts rootLayout at that same +124 offset and brings it back to 0,
                    // reversing layoutBackUp but over 1000 ms.
                    val layoutLiftUp =
                        with(ObjectAnimator.ofFloat(rootLayout, "translationY",
                            height.toFloat() + AppUtils.dpToPx(rootLayout.context, 12), 0f
                        )) {
                            duration = 1000L
                            interpolator = DecelerateInterpolator()
                            this
                        }
                    val layoutOutLiftElevationUp =
                        with(ObjectAnimator.ofFloat(
                            rootLayout,
                            "elevation",
                            0f,
                            AppUtils.dpToPx(rootLayout.context, 4).toFloat()
                        )) {
                            duration = 150L
                            interpolator = LinearInterpolator()
                            this
                        }
                    val layoutOutLiftElevationDown =
                        with(ObjectAnimator.ofFloat(
                            rootLayout,
                            "elevation",
                            AppUtils.dpToPx(rootLayout.context, 4).toFloat(),
                            0f
                        )) {
                            duration = 150L
                            interpolator = LinearInterpolator()
                            this
                        }
                    // Brings contentLayout from -124 back to 0 over 250 ms, undoing layoutOutDrop.
                    val layoutUp =
                        with(ObjectAnimator.ofFloat(contentLayout, "translationY",
                            -height.toFloat() - AppUtils.dpToPx(contentLayout.context, 12), 0f
                        )) {
                            duration = 250L
                            interpolator = DecelerateInterpolator()
                            this
                        }
                    // Moves the divider by the same distance as contentLayout over the same 1000
                    // ms, so the two travel together.
                    val dividerStartOut = with(
                        ObjectAnimator.ofFloat(
                            divider, "translationY", 0f,
                            -height.toFloat() - AppUtils.dpToPx(divider.context, 12)
                        )
                    ) {
                        duration = 1000L
                        interpolator = DecelerateInterpolator()
                        this
                    }
                    val dividerWipeOut = with(
                        ObjectAnimator.ofFloat(
                            divider, "alpha", 1f, 0f
                        )
                    ) {
                        duration = 250L
                        interpolator = LinearInterpolator()
                        this
                    }
                    // Drop, elevation up and the divider move all start at 0 ms, and layoutBackUp
                    // runs from 750 to 1000 ms. after(250L) only adds a second prerequisite, and
                    // the 1000 ms drop finishes last, so the divider fade and elevation down both
                    // start at 1000 ms. The set ends at 1250 ms.
                    val animatorSet = with(AnimatorSet()) {
                        play(layoutOutDrop).with(layoutOutElevationUp).with(dividerStartOut)
                        play(dividerWipeOut).after(dividerStartOut)
                        play(layoutOutElevationDown).after(layoutOutDrop).after(250L)
                        play(layoutBackUp).after(250L + 500L)
                        this
                    }

                    // The divider animators are shared by both sets.
                    val animatorSetReverse = with(AnimatorSet()) {
                        // Same timeline as animatorSet with the roles of rootLayout and
                        // contentLayout swapped. The lift and elevation up run from 0 ms, layoutUp
                        // from 750 to 1000 ms, and the divider fade and elevation down from 1000
                        // to 1250 ms.
                        play(layoutLiftUp).with(layoutOutLiftElevationUp).with(dividerStartOut)
                        play(dividerWipeOut).after(dividerStartOut)
                        play(layoutOutLiftElevationDown).after(layoutLiftUp).after(250L)
                        play(layoutUp).after(250L + 500L)
                        this
                    }
                    // Each set's listener receives callback, the opposite set and an index: 0
                    // here, 1 for the reverse set.
                    animatorSet.addListener(
                        AnimatorEndListener(
                            callback,
                            animatorSetReverse,
                            0
                        )
                    )
                    animatorSetReverse.addListener(
                        AnimatorEndListener(
                            callback,
                            animatorSet,
                            1
                        )
                    )
                    // Only the forward set is started from this method; animatorSetReverse is
                    // handed only to the forward set's listener.
                    animatorSet.start()
                }
            }
            else -> {
                with(
                    view.viewTreeObserver
                ) {
                    // Same one-shot removal as in the mode 0 branch, with the same exception on a
                    // null holder element.
                    removeOnGlobalLayoutListener(
                        listenerRef.element
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property layoutListener has not been initialized"
                            )
                    )
                }
                // width sets the container slide distance.
                val width = view.width
                val height = view.height
                // Throws ClassCastException if target is not an ImageRowBindingBase2.
                val binding = target as ImageRowBindingBase2
                with(binding) {
                    // The three step animators each get a StepAnimatorListener on the same binding
                    // with a distinct index. The fade-in gets 0, the container slide 1 and the
                    // divider slide 2, although they start in the order 0, 2, 1.
                    val containerAppear = with(
                        ObjectAnimator.ofFloat(
                            container, "alpha", 0f, 1f
                        )
                    ) {
                        duration = 500L
                        interpolator = LinearInterpolator()
                        addListener(StepAnimatorListener(binding, 0))
                        this
                    }
                    // Slides container left by its own measured width. With a width of 1080, it
                    // ends at translationX -1080, one full width left of where it started.
                    val containerSlideOut = with(
                        ObjectAnimator.ofFloat(
                            container, "translationX", 0f, -width.toFloat(),
                        )
                    ) {
                        duration = 750L
                        interpolator = DecelerateInterpolator()
                        addListener(StepAnimatorListener(binding, 1))
                        this
                    }
                    val containerFade = with(
                        ObjectAnimator.ofFloat(
                            image, "alpha", 1f, 0f
                        )
                    ) {
                        duration = 250L
                        interpolator = LinearInterpolator()
                        this
                    }
                    // AnticipateOvershootInterpolator first pulls the divider slightly the other
                    // way, then passes the -72 dp target before settling on it.
                    val dividerStartOut = with(
                        ObjectAnimator.ofFloat(
                            divider, "translationX", 0f, AppUtils.dpToPx(divider.context, -72).toFloat()
                        )
                    ) {
                        duration = 500L
                        interpolator = AnticipateOvershootInterpolator()
                        addListener(StepAnimatorListener(binding, 2))
                        this
                    }
                    val dividerWipeOut = with(
                        ObjectAnimator.ofFloat(
                            divider, "alpha", 1f, 0f
                        )
                    ) {
                        duration = 250L
                        interpolator = LinearInterpolator()
                        this
                    }

                    // The container fades in from 0 to 500 ms. The divider slides from 500 to 1000
                    // ms and fades from 1000 to 1250 ms. On its fixed delay, the container slides
                    // from 800 to 1550 ms, overlapping the divider slide by 200 ms. The image
                    // fades from 1550 to 1800 ms, ending the set.
                    val animatorSet = with(AnimatorSet()) {
                        play(containerAppear)
                        play(dividerStartOut).after(containerAppear)
                        play(containerSlideOut).after(800L)
                        play(dividerWipeOut).after(dividerStartOut)
                        // containerFade targets image, not container, so image fades only after
                        // the container has fully slid out.
                        play(containerFade).after(containerSlideOut)
                        this
                    }

                    // Unlike mode 0, this listener is handed the same set it is attached to, with
                    // index 2.
                    animatorSet.addListener(
                        AnimatorEndListener(
                            callback,
                            animatorSet,
                            2
                        )
                    )

                    animatorSet.start()
                }
            }
        }
    }
}
