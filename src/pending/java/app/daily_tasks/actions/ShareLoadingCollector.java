/*
 * Coroutine collector that ties the share fragment's message dialog to an int state. State 0 hides
 * the dialog, state 13 puts a string resource into it and schedules it to show, and every other
 * state is ignored. create stores each emitted state in a new instance, and invoke runs that
 * instance without suspending, returning Unit.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.ShareFragment;
import app.dialogs.DelayedMessageDialog;
import app.util.ErrorReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShareLoadingCollector extends SuspendLambda implements Function2 {

    public final ShareFragment fragment;
    /**
     * Filled by create from the emitted number. It holds 0 if only the constructor ran.
     */
    public int state;

    public ShareLoadingCollector(ShareFragment shareFragment, Continuation completion) {
        super(2, completion);
        this.fragment = shareFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShareLoadingCollector collector = new ShareLoadingCollector(fragment, completion);
        collector.state = ((Number) value).intValue();
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Going through Number accepts any numeric box and drops the fractional part. A null value
        // throws before create is reached.
        int asInt = ((Number) value).intValue();
        ShareLoadingCollector collector = (ShareLoadingCollector) create(Integer.valueOf(asInt), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(result);
        int i = this.state;
        ShareFragment shareFragment = this.fragment;
        if (i != 0) {
            // Only state 13 triggers the dialog. All other non-zero states leave it in its current
            // state, neither hiding nor re-showing it.
            if (i == 13) {
                DelayedMessageDialog delayedMessageDialog = (DelayedMessageDialog) shareFragment.rootLazy.getValue();
                String message = shareFragment.getString(2131886490);
                // The text is set first so that scheduleShow works with this message rather than
                // an earlier one.
                delayedMessageDialog.setValue(message);
                DelayedMessageDialog.scheduleShow((DelayedMessageDialog) shareFragment.rootLazy.getValue());
            }
        } else {
            ((DelayedMessageDialog) shareFragment.rootLazy.getValue()).hide();
        }
        return Unit.INSTANCE;
    }
}
