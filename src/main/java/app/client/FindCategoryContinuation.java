/*
 * Frame for refreshEntryTimes while it is suspended; it keeps the dao and the Step across each
 * wait.
 */
package app.client;

import D1.Step;
import app.util2.AppUtilsKt;

public final class FindCategoryContinuation extends L6.c_2 {
    public Object result;
    public int state;
    public StepDao stepDao;
    public Step step;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // A set sign bit means resumed: refreshEntryTimes reads result and continues at the saved
        // step.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.refreshEntryTimes(null, null, null, this);
    }
    
    public FindCategoryContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
