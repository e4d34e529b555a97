/*
 * Frame for a suspended loadLong call, keeping id, flag and repository across waits.
 */
package app.client;

import app.spacestep.SpaceStepUtils;

public final class LoadLongContinuation extends L6.c_2 {
    public long id;
    public boolean flag;
    public Object result;
    public int state;
    public SpaceStepRepository repository;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit lets loadLong reuse this frame and carry on from the saved step.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.loadLong(null, 0, false, this);
    }
    
    public LoadLongContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
