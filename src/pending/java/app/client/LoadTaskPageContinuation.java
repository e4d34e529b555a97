/*
 * Frame for a suspended loadTaskPage call; offset, iterator and items keep its place in a list
 * between pauses.
 */
package app.client;

import app.spacestep.SpaceStepUtils;
import java.util.Iterator;
import java.util.List;

public final class LoadTaskPageContinuation extends L6.c_2 {
    public long offset;
    public Object result;
    public SpaceStepRepository repository;
    public int state;
    public Iterator iterator;
    public List items;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit flags a resume, so loadTaskPage continues at the stored step and iterator
        // position.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.loadTaskPage(null, 0, this);
    }
    
    public LoadTaskPageContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
