/*
 * Coroutine collector that updates the steps fragment's message dialog from an int state. A state
 * of 0 hides the dialog, and a state of 4 sets a string resource as its message and schedules it
 * to show. Other values have no effect. create copies each emitted state into a new instance, and
 * invoke runs it at once, returning Unit without suspending.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.StepsFragment;
import app.dialogs.DelayedMessageDialog;
import app.util.ErrorReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StepsLoadingCollector extends SuspendLambda implements Function2 {

    public final StepsFragment fragment;
    /**
     * Assigned in create from the emitted number, and left at 0 by the constructor alone.
     */
    public int state;

    public StepsLoadingCollector(StepsFragment stepsFragment, Continuation completion) {
        super(2, completion);
        this.fragment = stepsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StepsLoadingCollector collector = new StepsLoadingCollector(fragment, completion);
        collector.state = ((Number) value).intValue();
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The Number cast accepts any numeric box and truncates fractional values. A null value
        // throws before create runs.
        int asInt = ((Number) value).intValue();
        StepsLoadingCollector collector = (StepsLoadingCollector) create(Integer.valueOf(asInt), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(result);
        int i = this.state;
        StepsFragment stepsFragment = this.fragment;
        if (i != 0) {
            // Only state 4 shows the dialog. Other non-zero states skip both branches, so whatever
            // the dialog was doing continues.
            if (i == 4) {
                DelayedMessageDialog delayedMessageDialog = (DelayedMessageDialog) stepsFragment.deferredItems.getValue();
                String message = stepsFragment.getString(2131886527);
                // setValue comes before scheduleShow, so the text is already set when the show is
                // scheduled.
                delayedMessageDialog.setValue(message);
                DelayedMessageDialog.scheduleShow((DelayedMessageDialog) stepsFragment.deferredItems.getValue());
            }
        } else {
            ((DelayedMessageDialog) stepsFragment.deferredItems.getValue()).hide();
        }
        return Unit.INSTANCE;
    }
}
