/*
 * Frame for a suspended scheduleTimedEvent call; startTime, endTime, index and callback keep its
 * locals while it waits.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class DeleteTaskContinuation extends L6.c_2 {
    public long startTime;
    public long endTime;
    public Object result;
    public Object stepDao;
    public int index;
    public int state;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marking state with the sign bit makes scheduleTimedEvent resume from the stored step
        // using this frame, rather than build a new one.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.scheduleTimedEvent(null, 0, null, 0, 0, false, null, this);
    }
    
    public DeleteTaskContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
