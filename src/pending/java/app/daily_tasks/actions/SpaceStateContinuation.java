/*
 * Suspend lambda that maps an integer state from the space screen onto its message dialog. invoke
 * creates a fresh instance holding the state and runs invokeSuspend at once with Unit, so each
 * update finishes before invoke returns.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.SpaceFragment;
import app.dialogs.DelayedMessageDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SpaceStateContinuation extends SuspendLambda implements Function2 {
    public int state;
    public final SpaceFragment fragment;

    public SpaceStateContinuation(SpaceFragment spaceFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = spaceFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SpaceStateContinuation spaceStateContinuation = new SpaceStateContinuation(this.fragment, continuation);
        // Any boxed Number is accepted and narrowed with intValue.
        spaceStateContinuation.state = ((Number) obj).intValue();
        return spaceStateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SpaceStateContinuation spaceStateContinuation = (SpaceStateContinuation) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        spaceStateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        s3.b_2.Q(obj);
        int i = this.state;
        SpaceFragment spaceFragment = this.fragment;
        // State 0 hides the dialog. State 3 sets text from a string resource, then hands the
        // dialog to DelayedMessageDialog.hideIn. Any other state, for example 1, leaves the dialog
        // alone.
        if (i != 0) {
            if (i == 3) {
                ((DelayedMessageDialog) spaceFragment.dialog$delegate.getValue()).setValue(spaceFragment.getString(2131886528));
                // Unlike state 0, which calls hide on the dialog directly, state 3 goes through
                // the static hideIn.
                DelayedMessageDialog.hideIn((DelayedMessageDialog) spaceFragment.dialog$delegate.getValue());
            }
        } else {
            ((DelayedMessageDialog) spaceFragment.dialog$delegate.getValue()).hide();
        }
        return Unit.INSTANCE;
    }
}
