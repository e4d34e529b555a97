/*
 * Keeps countMatchingItems alive across pauses; iterator, index, count and the lists preserve its
 * place in a loop.
 */
package app.client;

import app.util2.AppUtilsKt;
import java.util.Iterator;
import java.util.List;

public final class LoadTaskListContinuation extends L6.c_2 {
    public int index;
    public int count;
    public Object result;
    public List items;
    public int state;
    public Iterator iterator;
    public StepDao stepDao;
    public List tasks;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit makes countMatchingItems resume from the saved iterator and count
        // rather than begin again.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.countMatchingItems(null, 0, 0, this);
    }
    
    public LoadTaskListContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
