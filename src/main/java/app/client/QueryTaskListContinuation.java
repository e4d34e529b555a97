/*
 * Saved state for handlePostponeStep while it is suspended: stepId, completed, step, reminder,
 * title, details and callback.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class QueryTaskListContinuation extends L6.c_2 {
    public long stepId;
    public boolean completed;
    public Object result;
    public Object step;
    public int state;
    public Object reminder;
    public String details;
    public String title;
    public Object stepDao;
    public Object callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells handlePostponeStep this frame is resumed, so it goes on from the
        // stored step rather than run from the top.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.handlePostponeStep(null, 0, null, null, false, null, this);
    }
    
    public QueryTaskListContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
