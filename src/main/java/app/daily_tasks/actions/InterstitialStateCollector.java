/*
 * Coroutine collector that keeps AdsConsentStore's stored ad in line with a Boolean flag. When the
 * flag is false the ad is cleared. When it is true, the activity's loadedAd is stored only if the
 * slot is empty. create builds a new instance holding the emitted flag, and invoke runs it without
 * suspending, so each emission takes effect in a single step.
 */
package app.daily_tasks.actions;

import app.daily_tasks.MainActivity;
import app.ui.adapters.AdsConsentStore;
import app.util.ErrorReporter;

import com.google.android.gms.internal.ads.zzbsx;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InterstitialStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    /**
     * Assigned by create from the emitted value. The constructor leaves it false.
     */
    public boolean enabled;
    public final AdsConsentStore viewModel;

    public InterstitialStateCollector(AdsConsentStore adsConsentStore, MainActivity mainActivity, Continuation completion) {
        super(2, completion);
        this.viewModel = adsConsentStore;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        InterstitialStateCollector collector = new InterstitialStateCollector(viewModel, activity, completion);
        collector.enabled = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        // The unboxing on the line above fails on a null value, so null emissions never reach
        // create.
        InterstitialStateCollector collector = (InterstitialStateCollector) create((Boolean) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(result);
        boolean isEnabled = this.enabled;
        AdsConsentStore adsConsentStore = this.viewModel;
        // Clearing happens on every false flag, including when nothing was stored.
        if (!isEnabled) {
            adsConsentStore.setNativeAd(null);
        } else if (((zzbsx) adsConsentStore.nativeAd) == null) {
            adsConsentStore.setNativeAd(this.activity.loadedAd);
        }
        return Unit.INSTANCE;
    }
}
