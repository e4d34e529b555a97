/*
 * Holds countMatchingStrings across suspension: iterator, index, count and the two lists keep a
 * loop's place between pauses.
 */
package app.client;

import app.util2.AppUtilsKt;
import java.util.Iterator;
import java.util.List;

public final class LoadCategoryListContinuation extends L6.c_2 {
    public int index;
    public int count;
    public Object result;
    public List items;
    public int state;
    public StepDao stepDao;
    public Iterator iterator;
    public List strings;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit flags a resume; countMatchingStrings then goes on from the saved iterator
        // and count instead of recounting.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.countMatchingStrings(null, null, 0, this);
    }
    
    public LoadCategoryListContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
