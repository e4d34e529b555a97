/*
 * Keeps loadTaskIds alive across pauses; iterator, index, count, items and ids preserve where its
 * loop stood.
 */
package app.client;

import app.spacestep.SpaceStepUtils;
import java.util.Iterator;
import java.util.List;

public final class LoadTaskIdsContinuation extends L6.c_2 {
    public int index;
    public int count;
    public Object result;
    public List items;
    public int state;
    public Iterator iterator;
    public List ids;
    public SpaceStepRepository repository;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit makes loadTaskIds resume from the saved iterator and count instead
        // of walking the list again.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.loadTaskIds(null, 0, 0, this);
    }
    
    public LoadTaskIdsContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
