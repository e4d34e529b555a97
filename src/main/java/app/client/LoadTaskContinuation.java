/*
 * Frame for a suspended iterateAndNotify call, keeping delay, time, value and callback while it
 * waits.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class LoadTaskContinuation extends L6.c_2 {
    public long delay;
    public long time;
    public Object result;
    public int state;
    public Object value;
    public StepDao stepDao;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed, so iterateAndNotify continues at the stored
        // step with result.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.iterateAndNotify(null, 0, null, this);
    }
    
    public LoadTaskContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
