/*
 * Keeps the delay and dao of a suspended waitForDelay call until it resumes.
 */
package app.client;

import app.util.AdUtils;

public final class FindTaskByIdContinuation extends L6.c_2 {
    public long delay;
    public Object result;
    public RoutineStepDao dao;
    public int state;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit makes waitForDelay reuse this frame and go on from the saved step with
        // result.
        this.state |= Integer.MIN_VALUE;
        return app.util.RoutineOperationsKt.waitForDelay(null, 0, this);
    }
    
    public FindTaskByIdContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
