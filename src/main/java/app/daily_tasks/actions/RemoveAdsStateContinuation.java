/*
 * Suspend lambda that reacts to an integer state from the remove-ads screen by driving its loading
 * dialog. invoke builds a fresh instance holding the state through create, then runs invokeSuspend
 * at once with Unit. The body therefore finishes without suspending, and concurrent emissions
 * never share the state field.
 */
package app.daily_tasks.actions;

import app.daily_tasks.R;
import app.daily_tasks.ui.fragments.RemoveAdsFragment;
import app.dialogs.DelayedMessageDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveAdsStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied from the lambda's first argument in create, and read once by invokeSuspend.
     */
    public int state;
    public final RemoveAdsFragment fragment;

    public RemoveAdsStateContinuation(RemoveAdsFragment removeAdsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = removeAdsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveAdsStateContinuation removeAdsStateContinuation = new RemoveAdsStateContinuation(this.fragment, continuation);
        // Any boxed Number is accepted and narrowed with intValue.
        removeAdsStateContinuation.state = ((Number) obj).intValue();
        return removeAdsStateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a new copy and leaves this instance's state untouched.
        RemoveAdsStateContinuation removeAdsStateContinuation = (RemoveAdsStateContinuation) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeAdsStateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda is resumed with a failed Result, before any dialog work takes
        // place.
        kotlin.ResultKt.throwOnFailure(obj);
        int i = this.state;
        RemoveAdsFragment removeAdsFragment = this.fragment;
        // State 0 hides the dialog; 12 sets a message and shows it; any other state
        // leaves the dialog as it is.
        if (i != 0) {
            if (i == 12) {
                ((DelayedMessageDialog) removeAdsFragment.getAdsConfig()).setValue(removeAdsFragment.getString(R.string.loading_products));
                ((DelayedMessageDialog) removeAdsFragment.getAdsConfig()).show();
            }
        } else {
            ((DelayedMessageDialog) removeAdsFragment.getAdsConfig()).hide();
        }
        return Unit.INSTANCE;
    }
}
