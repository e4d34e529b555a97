/*
 * Saved locals of a suspended fetchAndStoreList call: taskId, title, items, task, flag, dao and
 * callback.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class SaveTaskContinuation extends L6.c_2 {
    public boolean flag;
    public long taskId;
    public Object result;
    public Object title;
    public Object items;
    public int state;
    public Object task;
    public StepDao stepDao;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit signals a resume, making fetchAndStoreList continue from the saved step
        // with result rather than start over.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.fetchAndStoreList(null, null, null, null, false, null, this);
    }
    
    public SaveTaskContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
