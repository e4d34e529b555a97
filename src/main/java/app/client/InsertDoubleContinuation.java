/*
 * Saved state of a suspended bisectCount call: the routine task, a Double value, flag and dao.
 */
package app.client;

import D1.RTask;
import app.util.AdUtils;

public final class InsertDoubleContinuation extends L6.c_2 {
    public boolean flag;
    public Object result;
    public Double value;
    public RoutineStepDao dao;
    public int state;
    public RTask task;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit signals a resume, so bisectCount continues from state with result rather
        // than starting again.
        this.state |= Integer.MIN_VALUE;
        return app.util.RoutineOperationsKt.bisectCount(null, null, null, false, this);
    }
    
    public InsertDoubleContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
