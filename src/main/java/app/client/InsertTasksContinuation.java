/*
 * Saved locals of a suspended bisectPrice call, such as the routine step, boundary and flag.
 */
package app.client;

import D1.RStep;
import app.util.AdUtils;

public final class InsertTasksContinuation extends L6.c_2 {
    public boolean flag;
    public Object result;
    public Object boundary;
    public RoutineStepDao dao;
    public int state;
    public RStep step;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells bisectPrice this is a resume, so it jumps to the saved step with
        // result in hand.
        this.state |= Integer.MIN_VALUE;
        return app.util.RoutineOperationsKt.bisectPrice(null, null, null, false, this);
    }
    
    public InsertTasksContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
