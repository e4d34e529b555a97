/*
 * A two-argument suspend lambda that receives a Boolean and keeps the AdsConsentStore's native ad
 * in step with it: false clears the ad, and true fills an empty slot with the activity's loaded
 * ad. invoke builds a fresh instance through create and runs invokeSuspend on it directly with
 * Unit. The body completes in one pass, has no suspension point and returns Unit.
 */
package app.daily_tasks.actions;

import app.daily_tasks.MainActivity;
import app.ui.adapters.AdsConsentStore;
import continuation.Continuation2;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import app.coroutine2.CoroutineSingletons;
import support.ErrorReporter;

public final class AdsInitContinuation extends SuspendLambda implements Function2 {
    public boolean flag;
    public final AdsConsentStore binding;
    public final MainActivity activity;

    public AdsInitContinuation(AdsConsentStore adsConsentStore, MainActivity mainActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.binding = adsConsentStore;
        this.activity = mainActivity;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        AdsInitContinuation adsInitContinuation = new AdsInitContinuation(this.binding, this.activity, continuation2);
        // Each call gets its own instance carrying the boolean, so the instance create is called
        // on keeps its flag unchanged.
        adsInitContinuation.flag = ((Boolean) obj).booleanValue();
        return adsInitContinuation;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AdsInitContinuation adsInitContinuation = (AdsInitContinuation) create(Boolean.valueOf(booleanValue), (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        adsInitContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through ErrorReporter.throwOnFailure before any state is read.
        ErrorReporter.throwOnFailure(obj);
        boolean z = this.flag;
        AdsConsentStore adsConsentStore = this.binding;
        if (!z) {
            adsConsentStore.setNativeAd(null);
        } else if (adsConsentStore.currentAd == null) {
            adsConsentStore.setNativeAd(this.activity.loadedAd);
        }
        return Unit.INSTANCE;
    }
}
