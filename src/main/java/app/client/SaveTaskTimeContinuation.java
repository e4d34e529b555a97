/*
 * Frame for a suspended updateEntryVariant call; it keeps task, time, completed, notify, dao and
 * callback while it waits.
 */
package app.client;

import D1.Task;
import app.util2.AppUtilsKt;

public final class SaveTaskTimeContinuation extends L6.c_2 {
    public boolean notify;
    public Object result;
    public boolean completed;
    public Long time;
    public StepDao stepDao;
    public int state;
    public Task task;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit makes updateEntryVariant treat this as a resume and continue at the
        // saved step with result.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.updateEntryVariant(null, null, false, false, null, this);
    }
    
    public SaveTaskTimeContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
