/*
 * Keeps the locals and resume step of a suspended processFlag call, so that call can pause and
 * carry on later.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class ClearTasksContinuation extends L6.c_2 {
    public long id;
    public boolean flag;
    public Object result;
    public int state;
    public StepDao stepDao;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so processFlag reuses this object and continues
        // from state.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.processFlag(null, 0, false, this);
    }
    
    public ClearTasksContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
