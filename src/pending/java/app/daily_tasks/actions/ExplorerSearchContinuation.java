/*
 * A suspend lambda that forwards each received CharSequence to ExplorerFragment.setSearchQuery.
 * invoke creates a new instance holding the text in value and runs its body at once with Unit. The
 * body has no suspension point and returns Unit.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.ExplorerFragment;
import continuation.Continuation2;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import app.coroutine2.CoroutineSingletons;
import support.ErrorReporter;

public final class ExplorerSearchContinuation extends SuspendLambda implements Function2 {
    /**
     * Holds the text handed to create; it is cast back to CharSequence when the body runs.
     */
    public Object value;
    public final ExplorerFragment fragment;

    public ExplorerSearchContinuation(ExplorerFragment explorerFragment, Continuation2 continuation2) {
        super(2, continuation2);
        this.fragment = explorerFragment;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ExplorerSearchContinuation explorerSearchContinuation = new ExplorerSearchContinuation(this.fragment, continuation2);
        explorerSearchContinuation.value = obj;
        return explorerSearchContinuation;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CharSequence, so a non-text value fails with
        // ClassCastException before the fragment is touched; a null passes the cast and reaches
        // setSearchQuery.
        ExplorerSearchContinuation explorerSearchContinuation = (ExplorerSearchContinuation) create((CharSequence) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        explorerSearchContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked through throwOnFailure before the stored query is read.
        ErrorReporter.throwOnFailure(obj);
        CharSequence charSequence = (CharSequence) this.value;
        ExplorerFragment explorerFragment = this.fragment;
        explorerFragment.setSearchQuery(charSequence);
        return Unit.INSTANCE;
    }
}
