/*
 * Saved state for a suspended indexOfFirstMatchAlt call; iterator, index, count and rows let its
 * search continue after each pause.
 */
package app.client;

import app.util.AdUtils;
import java.util.Iterator;
import java.util.List;

public final class LoadCategoryRowsContinuation extends L6.c_2 {
    public int index;
    public int count;
    public Object result;
    public List items;
    public RoutineStepDao dao;
    public int state;
    public Iterator iterator;
    public List rows;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // With the sign bit set, indexOfFirstMatchAlt resumes the search at the stored iterator
        // position instead of restarting it.
        this.state |= Integer.MIN_VALUE;
        return app.util.RoutineOperationsKt.indexOfFirstMatchAlt(null, 0, this);
    }
    
    public LoadCategoryRowsContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
