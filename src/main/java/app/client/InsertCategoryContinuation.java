/*
 * Frame of a suspended resolveTaskBoundary call; the task, boundary, flag and dao live here
 * between pauses.
 */
package app.client;

import D1.Task;
import app.util2.AppUtilsKt;

public final class InsertCategoryContinuation extends L6.c_2 {
    public boolean flag;
    public Object result;
    public int state;
    public Object boundary;
    public StepDao stepDao;
    public Task task;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit hands control back to resolveTaskBoundary at its saved step, with
        // result as the awaited value.
        this.state |= Integer.MIN_VALUE;
        return AppUtilsKt.resolveTaskBoundary(null, null, null, false, this);
    }
    
    public InsertCategoryContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
