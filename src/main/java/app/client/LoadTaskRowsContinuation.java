/*
 * Frame of a suspended indexOfFirstMatch call; iterator, index, count and tasks keep its scan's
 * place across pauses.
 */
package app.client;

import app.util.AdUtils;
import java.util.Iterator;
import java.util.List;

public final class LoadTaskRowsContinuation extends L6.c_2 {
    public int index;
    public int count;
    public Object result;
    public List items;
    public int state;
    public Iterator iterator;
    public RoutineStepDao dao;
    public List tasks;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit signals a resume, so indexOfFirstMatch continues the scan from where the
        // iterator stopped.
        this.state |= Integer.MIN_VALUE;
        return app.util.RoutineOperationsKt.indexOfFirstMatch(null, 0, 0, this);
    }
    
    public LoadTaskRowsContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
