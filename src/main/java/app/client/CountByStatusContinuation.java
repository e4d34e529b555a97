/*
 * State holder for a suspended handleSuspendChain call; id, time and flag survive each pause here.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class CountByStatusContinuation extends L6.c_2 {
    public long id;
    public long time;
    public boolean flag;
    public Object result;
    public StepDao stepDao;
    public int state;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of state flags a resume, letting handleSuspendChain pick up at the saved
        // step instead of restarting.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.handleSuspendChain(null, 0, 0, false, this);
    }
    
    public CountByStatusContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
