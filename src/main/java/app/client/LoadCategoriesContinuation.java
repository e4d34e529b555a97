/*
 * Frame of a suspended countSuspendedItems call; its iterator, items and position let a walk over
 * a list continue after each pause.
 */
package app.client;

import app.util2.AppUtilsKt;
import java.util.Iterator;
import java.util.List;

public final class LoadCategoriesContinuation extends L6.c_2 {
    public long position;
    public Iterator iterator;
    public Object result;
    public int state;
    public List items;
    public StepDao stepDao;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit makes countSuspendedItems resume with the same iterator rather than
        // walk the list from the start.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.countSuspendedItems(null, 0, null, this);
    }
    
    public LoadCategoriesContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
