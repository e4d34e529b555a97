/*
 * Frame for a suspended scheduleNextTick call; it keeps two dao references and a routine step
 * across waits.
 */
package app.client;

import D1.RStep;
import app.util.AdUtils;

public final class ObserveCategoryListContinuation extends L6.c_2 {
    public Object result;
    public RoutineStepDao dao;
    public int state;
    public RoutineStepDao otherDao;
    public RStep step;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit makes scheduleNextTick take this as a resume and continue from the
        // saved step.
        this.state |= Integer.MIN_VALUE;
        return AdUtils.scheduleNextTick(null, null, this);
    }
    
    public ObserveCategoryListContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
