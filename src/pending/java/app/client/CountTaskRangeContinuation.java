/*
 * Saved state for countTaskRange while it is suspended: the start and end bounds, a flag and the
 * repository.
 */
package app.client;

import app.spacestep.SpaceStepUtils;

public final class CountTaskRangeContinuation extends L6.c_2 {
    public long end;
    public long start;
    public boolean flag;
    public Object result;
    public int state;
    public SpaceStepRepository repository;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells countTaskRange this frame is resumed, so it continues from the stored
        // step.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.countTaskRange(null, 0, 0, false, this);
    }
    
    public CountTaskRangeContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
