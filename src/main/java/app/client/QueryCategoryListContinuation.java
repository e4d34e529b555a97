/*
 * Frame of a suspended handlePostponeTask call; taskId, completed, task, reminder, title and
 * callback hold its locals between pauses.
 */
package app.client;

import D1.Task;
import app.util2.AppUtilsKt;

public final class QueryCategoryListContinuation extends L6.c_2 {
    public long taskId;
    public boolean completed;
    public Object result;
    public Task task;
    public int state;
    public StepDao stepDao;
    public Object reminder;
    public String title;
    public Object callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // With the sign bit set, handlePostponeTask continues at the saved step using result,
        // without redoing the steps already finished.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.handlePostponeTask(null, 0, null, null, false, null, this);
    }
    
    public QueryCategoryListContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
