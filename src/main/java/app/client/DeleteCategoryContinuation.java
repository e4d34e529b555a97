/*
 * Saves the progress of a suspended rescheduleWithDelay call, including the delay, dao and
 * callback, between pauses.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class DeleteCategoryContinuation extends L6.c_2 {
    public long delay;
    public Object result;
    public Object stepDao;
    public int state;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // With the sign bit set, rescheduleWithDelay treats this object as its own frame and
        // resumes at the recorded step.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.rescheduleWithDelay(null, 0, null, 0, null, this);
    }
    
    public DeleteCategoryContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
