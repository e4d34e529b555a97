/*
 * Saved locals of a suspended updateListEntries call: id, title, task, items, flag and dao.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class ObserveCategoryContinuation extends L6.c_2 {
    public boolean flag;
    public long id;
    public Object result;
    public Object task;
    public Object items;
    public StepDao stepDao;
    public int state;
    public String title;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells updateListEntries to reuse this frame and continue at the stored
        // step, using result as the value it awaited.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.updateListEntries(null, null, null, null, false, null, this);
    }
    
    public ObserveCategoryContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
