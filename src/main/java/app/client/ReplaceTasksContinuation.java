/*
 * Holds processDayEvents across suspension; iterator and index keep its loop's place, alongside
 * id, time, title, flag and callback.
 */
package app.client;

import app.util2.AppUtilsKt;
import java.util.Iterator;

public final class ReplaceTasksContinuation extends L6.c_2 {
    public long id;
    public long time;
    public boolean flag;
    public Iterator iterator;
    public Object result;
    public String title;
    public int state;
    public int index;
    public StepDao stepDao;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resume, so processDayEvents continues the loop from the saved
        // iterator rather than walk the events from the first again.
        this.state |= Integer.MIN_VALUE;
        return AppUtilsKt.processDayEvents(null, 0, null, false, null, this);
    }
    
    public ReplaceTasksContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
