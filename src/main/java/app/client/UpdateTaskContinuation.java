/*
 * Saved state for updateTaskOccurrence while it is suspended: id, flag, task, callback and two dao
 * fields.
 */
package app.client;

import D1.Task;
import app.util2.AppUtilsKt;

public final class UpdateTaskContinuation extends L6.c_2 {
    public long id;
    public boolean flag;
    public Object result;
    public StepDao dao;
    public int state;
    public StepDao stepDao;
    public Task task;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit tells updateTaskOccurrence to reuse this frame and go on from the
        // stored step instead of starting anew.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.updateTaskOccurrence(null, null, false, null, this);
    }
    
    public UpdateTaskContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
