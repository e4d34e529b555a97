/*
 * Coroutine collector that maps an int state from a flow onto the fragment's message dialog. State
 * 0 hides the dialog, state 1 sets a string resource as its message and schedules it to show, and
 * every other value leaves it untouched. create stores the state in a fresh instance, and invoke
 * runs it through in one step, returning Unit.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.HomeFragment;
import app.dialogs.DelayedMessageDialog;
import app.util.ErrorReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HomeLoadingCollector extends SuspendLambda implements Function2 {

    public final HomeFragment fragment;
    public int state;

    public HomeLoadingCollector(HomeFragment homeFragment, Continuation completion) {
        super(2, completion);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        HomeLoadingCollector collector = new HomeLoadingCollector(fragment, completion);
        collector.state = ((Number) value).intValue();
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Unboxing through Number accepts any numeric box and truncates non-integers, and throws
        // on null before create runs.
        int asInt = ((Number) value).intValue();
        HomeLoadingCollector collector = (HomeLoadingCollector) create(Integer.valueOf(asInt), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(result);
        int i = this.state;
        HomeFragment homeFragment = this.fragment;
        // Only state 1 shows the dialog. Other non-zero states fall through, so a dialog already
        // scheduled or shown stays as it was.
        if (i != 0) {
            if (i == 1) {
                DelayedMessageDialog delayedMessageDialog = (DelayedMessageDialog) homeFragment.messageDialog.getValue();
                String message = homeFragment.getString(2131886528);
                // setValue runs before scheduleShow, so the text is in place by the time the show
                // is scheduled.
                delayedMessageDialog.setValue(message);
                DelayedMessageDialog.scheduleShow((DelayedMessageDialog) homeFragment.messageDialog.getValue());
            }
        } else {
            ((DelayedMessageDialog) homeFragment.messageDialog.getValue()).hide();
        }
        return Unit.INSTANCE;
    }
}
