/*
 * Frame of a suspended loadCategoryIds call; iterator, index, count, items and ids keep its loop's
 * place across pauses.
 */
package app.client;

import app.spacestep.SpaceStepUtils;
import java.util.Iterator;
import java.util.List;

public final class LoadCategoryIdsContinuation extends L6.c_2 {
    public int index;
    public int count;
    public Object result;
    public List items;
    public int state;
    public SpaceStepRepository repository;
    public Iterator iterator;
    public List ids;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // With the sign bit set, loadCategoryIds resumes the loop at the saved iterator instead of
        // starting the list over.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.loadCategoryIds(null, 0, this);
    }
    
    public LoadCategoryIdsContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
