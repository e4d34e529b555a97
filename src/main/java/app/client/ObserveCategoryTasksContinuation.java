/*
 * Holds the dao and routine task of a suspended submitEntry call until it resumes.
 */
package app.client;

import D1.RTask;
import app.util.AdUtils;

public final class ObserveCategoryTasksContinuation extends L6.c_2 {
    public Object result;
    public RoutineStepDao dao;
    public int state;
    public RTask task;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resume; submitEntry then carries on from state with result instead
        // of starting over.
        this.state |= Integer.MIN_VALUE;
        return app.util.RoutineOperationsKt.submitEntry(null, null, this);
    }
    
    public ObserveCategoryTasksContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
