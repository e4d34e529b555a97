/*
 * Coroutine collector that drives the routines fragment's message dialog from an int state. A
 * state of 0 hides the dialog, and a state of 2 loads a string resource into it and schedules it
 * to show. Any other value does nothing. Each emission goes through create, which copies the state
 * into a new instance, then invoke, which runs it immediately and returns Unit.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.RoutinesFragment;
import app.dialogs.DelayedMessageDialog;
import app.util.ErrorReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RoutinesLoadingCollector extends SuspendLambda implements Function2 {

    public final RoutinesFragment fragment;
    /**
     * Set by create from the emitted number, and 0 when only the constructor has run.
     */
    public int state;

    public RoutinesLoadingCollector(RoutinesFragment routinesFragment, Continuation completion) {
        super(2, completion);
        this.fragment = routinesFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RoutinesLoadingCollector collector = new RoutinesLoadingCollector(fragment, completion);
        collector.state = ((Number) value).intValue();
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The Number cast accepts any numeric box, truncating fractions toward zero. A null value
        // throws before create.
        int asInt = ((Number) value).intValue();
        RoutinesLoadingCollector collector = (RoutinesLoadingCollector) create(Integer.valueOf(asInt), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(result);
        int i = this.state;
        RoutinesFragment routinesFragment = this.fragment;
        if (i != 0) {
            // Only state 2 shows the dialog here. States such as 1 are ignored, and they neither
            // hide nor change a dialog that is already showing.
            if (i == 2) {
                DelayedMessageDialog delayedMessageDialog = (DelayedMessageDialog) routinesFragment.sharedLazy.getValue();
                String message = routinesFragment.getString(2131886526);
                // The message is assigned before scheduleShow, so the scheduled show uses this
                // text rather than a previous one.
                delayedMessageDialog.setValue(message);
                DelayedMessageDialog.scheduleShow((DelayedMessageDialog) routinesFragment.sharedLazy.getValue());
            }
        } else {
            ((DelayedMessageDialog) routinesFragment.sharedLazy.getValue()).hide();
        }
        return Unit.INSTANCE;
    }
}
