/*
 * Coroutine collector that passes each emitted CharSequence query to the fragment's
 * applySearchQuery. create places the value in a fresh instance, and invoke runs that instance
 * straight away, so every emission reaches the fragment without suspending.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.StepsFragment;
import app.util.ErrorReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StepsQueryCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StepsFragment fragment;
    /**
     * Stays null until create sets it. invokeSuspend casts it back to a CharSequence.
     */
    public Object query;

    public StepsQueryCollector(StepsFragment stepsFragment, Continuation completion) {
        super(2, completion);
        this.fragment = stepsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StepsQueryCollector collector = new StepsQueryCollector(fragment, completion);
        collector.query = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Any value that is not a CharSequence fails this cast, while null passes through and is
        // handed to applySearchQuery as null.
        StepsQueryCollector collector = (StepsQueryCollector) create((CharSequence) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(result);
        CharSequence charSequence = (CharSequence) this.query;
        this.fragment.applySearchQuery(charSequence);
        return Unit.INSTANCE;
    }
}
