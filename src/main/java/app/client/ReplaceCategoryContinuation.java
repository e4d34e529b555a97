/*
 * Frame for a suspended forEachSegmentSuspend call, keeping id, task and dao between pauses.
 */
package app.client;

import app.util.AdUtils;

public final class ReplaceCategoryContinuation extends L6.c_2 {
    public long id;
    public Object result;
    public RoutineStepDao dao;
    public int state;
    public Object task;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit lets forEachSegmentSuspend resume at the saved step with result
        // instead of restarting.
        this.state |= Integer.MIN_VALUE;
        return app.util.RoutineOperationsKt.forEachSegmentSuspend(null, null, null, this);
    }
    
    public ReplaceCategoryContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
