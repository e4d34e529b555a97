/*
 * Starts scripted animations on the TrackView of a BaseDetailBinding, one pattern per kind. Each
 * branch returns at once if the view reports it is animating; otherwise it stores new
 * ValueAnimators in the view's snapAnimator, bounceAnimator and settleAnimator fields and attaches
 * TrackViewUpdateListener and TrackAnimatorListener objects, whose second argument selects their
 * behaviour. Kind 0 plays one pulse, kind 1 plays two pulses in sequence, and any other kind plays
 * a three-stage sequence in a random direction. Kind 1 and the other kinds also post a
 * TrackDelayedRunnable timed to the end of the sequence.
 */
package app.daily_tasks.actions;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.daily_tasks.databinding.BaseDetailBinding;
import app.daily_tasks.ui.TrackView;
import app.ui.touch.TrackAnimatorListener;
import app.ui.touch.TrackDelayedRunnable;
import app.ui.touch.TrackViewUpdateListener;
import interpolators.SpringInterpolator;
import random.RandomDefaults;
import random.RandomSource;
import ranges.IntRange;
import support.ErrorReporter;

public final class TrackViewAnimationClickListener implements View.OnClickListener {
    /**
     * Chooses the pattern in onClick: 0, 1, or any other value.
     */
    public final int kind;
    public final BaseDetailBinding binding;

    public TrackViewAnimationClickListener(BaseDetailBinding baseDetailBinding, int i) {
        this.kind = i;
        this.binding = baseDetailBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseDetailBinding baseDetailBinding = this.binding;
        switch (this.kind) {
            case 0:
                TrackView trackView = baseDetailBinding.trackView;
                // Ignoring taps while an animation runs keeps the animator fields from being
                // replaced while older animators still drive the view.
                if (trackView.isAnimating()) {
                    return;
                }
                // Values run 1.0 to 0.7 and back to 1.0 over 400 ms and reach the view through
                // update listener 0.
                trackView.snapAnimator = ValueAnimator.ofFloat(1.0f, 0.7f, 1.0f);
                ValueAnimator valueAnimator = trackView.snapAnimator;
                if (valueAnimator != null) {
                    valueAnimator.setDuration(400L);
                }
                ValueAnimator valueAnimator2 = trackView.snapAnimator;
                if (valueAnimator2 != null) {
                    valueAnimator2.setInterpolator(new SpringInterpolator());
                }
                ValueAnimator valueAnimator3 = trackView.snapAnimator;
                if (valueAnimator3 != null) {
                    valueAnimator3.addUpdateListener(new TrackViewUpdateListener(trackView, 0));
                }
                ValueAnimator valueAnimator4 = trackView.snapAnimator;
                if (valueAnimator4 != null) {
                    // Listener kind 4 is attached here, while kind 1 attaches listener 0 to its
                    // first animator.
                    valueAnimator4.addListener(new TrackAnimatorListener(trackView, 4));
                }
                ValueAnimator valueAnimator5 = trackView.snapAnimator;
                if (valueAnimator5 != null) {
                    valueAnimator5.start();
                    return;
                }
                return;
            case 1:
                TrackView trackView2 = baseDetailBinding.trackView;
                if (trackView2.isAnimating()) {
                    return;
                }
                // The first pulse has the same shape as kind 0 but runs from 0 to 200 ms, half of
                // kind 0's duration.
                trackView2.snapAnimator = ValueAnimator.ofFloat(1.0f, 0.7f, 1.0f);
                ValueAnimator valueAnimator6 = trackView2.snapAnimator;
                if (valueAnimator6 != null) {
                    valueAnimator6.setDuration(200L);
                }
                ValueAnimator valueAnimator7 = trackView2.snapAnimator;
                if (valueAnimator7 != null) {
                    valueAnimator7.setInterpolator(new SpringInterpolator());
                }
                ValueAnimator valueAnimator8 = trackView2.snapAnimator;
                if (valueAnimator8 != null) {
                    valueAnimator8.addUpdateListener(new TrackViewUpdateListener(trackView2, 4));
                }
                ValueAnimator valueAnimator9 = trackView2.snapAnimator;
                if (valueAnimator9 != null) {
                    valueAnimator9.addListener(new TrackAnimatorListener(trackView2, 0));
                }
                // The second pulse lasts 400 ms and is delayed 200 ms, so it begins as the first
                // ends and finishes at 600 ms.
                trackView2.bounceAnimator = ValueAnimator.ofFloat(1.0f, 0.7f, 1.0f);
                ValueAnimator valueAnimator10 = trackView2.bounceAnimator;
                if (valueAnimator10 != null) {
                    valueAnimator10.setDuration(400L);
                }
                ValueAnimator valueAnimator11 = trackView2.bounceAnimator;
                if (valueAnimator11 != null) {
                    valueAnimator11.setStartDelay(200L);
                }
                ValueAnimator valueAnimator12 = trackView2.bounceAnimator;
                if (valueAnimator12 != null) {
                    valueAnimator12.setInterpolator(new SpringInterpolator());
                }
                ValueAnimator valueAnimator13 = trackView2.bounceAnimator;
                if (valueAnimator13 != null) {
                    valueAnimator13.addUpdateListener(new TrackViewUpdateListener(trackView2, 5));
                }
                ValueAnimator valueAnimator14 = trackView2.bounceAnimator;
                if (valueAnimator14 != null) {
                    valueAnimator14.addListener(new TrackAnimatorListener(trackView2, 1));
                }
                // Both animators start together; the start delay, not the order of the start
                // calls, puts them in sequence.
                ValueAnimator valueAnimator15 = trackView2.snapAnimator;
                if (valueAnimator15 != null) {
                    valueAnimator15.start();
                }
                ValueAnimator valueAnimator16 = trackView2.bounceAnimator;
                if (valueAnimator16 != null) {
                    valueAnimator16.start();
                }
                // 600 ms equals the 200 ms delay plus the 400 ms duration, so runnable 1 fires as
                // the second pulse ends. View.getHandler() is null until the view is attached to a
                // window, so this branch expects an attached view.
                trackView2.getHandler().postDelayed(new TrackDelayedRunnable(trackView2, 1), 600L);
                return;
            default:
                TrackView trackView3 = baseDetailBinding.trackView;
                if (trackView3.isAnimating()) {
                    return;
                }
                // IntRange(0, 1, 1) spans 0 and 1, so the draw gives 0 or 1, and the knob state is
                // marked reversed when it gives 1.
                IntRange intRange = new IntRange(0, 1, 1);
                RandomSource randomSource = RandomDefaults.DEFAULT;
                trackView3.knobState.reversed = ErrorReporter.random(intRange) == 1;
                // Three 150 ms stages are chained by start delays: snap goes 1.0 to 0.7 from 0 to
                // 150 ms, bounce runs 150 to 300 ms, and settle runs 300 to 450 ms.
                trackView3.snapAnimator = ValueAnimator.ofFloat(1.0f, 0.7f);
                ValueAnimator valueAnimator17 = trackView3.snapAnimator;
                if (valueAnimator17 != null) {
                    valueAnimator17.setDuration(150L);
                }
                ValueAnimator valueAnimator18 = trackView3.snapAnimator;
                if (valueAnimator18 != null) {
                    valueAnimator18.setInterpolator(new AccelerateInterpolator());
                }
                ValueAnimator valueAnimator19 = trackView3.snapAnimator;
                if (valueAnimator19 != null) {
                    valueAnimator19.addUpdateListener(new TrackViewUpdateListener(trackView3, 1));
                }
                ValueAnimator valueAnimator20 = trackView3.snapAnimator;
                if (valueAnimator20 != null) {
                    valueAnimator20.addListener(new TrackAnimatorListener(trackView3, 3));
                }
                // An integer animator from 0 to the view's edgeMargin; with an edgeMargin of 24 it
                // steps through whole values from 0 to 24. It gets an update listener but no
                // TrackAnimatorListener.
                trackView3.bounceAnimator = ValueAnimator.ofInt(0, trackView3.edgeMargin);
                ValueAnimator valueAnimator21 = trackView3.bounceAnimator;
                if (valueAnimator21 != null) {
                    valueAnimator21.setDuration(150L);
                }
                ValueAnimator valueAnimator22 = trackView3.bounceAnimator;
                if (valueAnimator22 != null) {
                    valueAnimator22.setStartDelay(150L);
                }
                ValueAnimator valueAnimator23 = trackView3.bounceAnimator;
                if (valueAnimator23 != null) {
                    valueAnimator23.setInterpolator(new AccelerateInterpolator());
                }
                ValueAnimator valueAnimator24 = trackView3.bounceAnimator;
                if (valueAnimator24 != null) {
                    valueAnimator24.addUpdateListener(new TrackViewUpdateListener(trackView3, 2));
                }
                // Starts at 0.7, where the snap stage stopped, and returns to 1.0.
                trackView3.settleAnimator = ValueAnimator.ofFloat(0.7f, 1.0f);
                ValueAnimator valueAnimator25 = trackView3.settleAnimator;
                if (valueAnimator25 != null) {
                    valueAnimator25.setDuration(150L);
                }
                ValueAnimator valueAnimator26 = trackView3.settleAnimator;
                if (valueAnimator26 != null) {
                    valueAnimator26.setStartDelay(300L);
                }
                ValueAnimator valueAnimator27 = trackView3.settleAnimator;
                if (valueAnimator27 != null) {
                    valueAnimator27.setInterpolator(new AccelerateInterpolator());
                }
                ValueAnimator valueAnimator28 = trackView3.settleAnimator;
                if (valueAnimator28 != null) {
                    valueAnimator28.addUpdateListener(new TrackViewUpdateListener(trackView3, 3));
                }
                ValueAnimator valueAnimator29 = trackView3.settleAnimator;
                if (valueAnimator29 != null) {
                    valueAnimator29.addListener(new TrackAnimatorListener(trackView3, 2));
                }
                // All three start at once; their start delays of 0, 150 and 300 ms keep them back
                // to back.
                ValueAnimator valueAnimator30 = trackView3.snapAnimator;
                if (valueAnimator30 != null) {
                    valueAnimator30.start();
                }
                ValueAnimator valueAnimator31 = trackView3.bounceAnimator;
                if (valueAnimator31 != null) {
                    valueAnimator31.start();
                }
                ValueAnimator valueAnimator32 = trackView3.settleAnimator;
                if (valueAnimator32 != null) {
                    valueAnimator32.start();
                }
                // 450 ms equals the settle stage's 300 ms delay plus its 150 ms duration, so
                // runnable 0 fires as the sequence finishes.
                trackView3.getHandler().postDelayed(new TrackDelayedRunnable(trackView3, 0), 450L);
                return;
        }
    }
}
