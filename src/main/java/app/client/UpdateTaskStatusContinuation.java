/*
 * Frame for a suspended updateEntry call, holding the step, completed, notify, dao and callback
 * across waits.
 */
package app.client;

import D1.Step;
import app.util2.AppUtilsKt;

public final class UpdateTaskStatusContinuation extends L6.c_2 {
    public boolean notify;
    public Object result;
    public boolean completed;
    public StepDao stepDao;
    public int state;
    public Step step;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // With the sign bit set, updateEntry resumes at the saved step and takes result as the
        // value it was waiting for.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.updateEntry(null, null, false, false, null, this);
    }
    
    public UpdateTaskStatusContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
