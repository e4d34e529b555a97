/*
 * Holds the space task, Long key and repository of a suspended loadLongKey call.
 */
package app.client;

import D1.STask;
import app.spacestep.SpaceStepUtils;

public final class LoadLongKeyContinuation extends L6.c_2 {
    public Object result;
    public Long key;
    public int state;
    public SpaceStepRepository repository;
    public STask task;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks this frame as resumed, so loadLongKey continues from state with
        // result.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.loadLongKey(null, null, this);
    }
    
    public LoadLongKeyContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
