/*
 * Saved locals of a suspended loadDouble call: the space task, a Double value, flag and
 * repository.
 */
package app.client;

import D1.STask;
import app.spacestep.SpaceStepUtils;

public final class LoadDoubleContinuation extends L6.c_2 {
    public boolean flag;
    public Double value;
    public Object result;
    public int state;
    public SpaceStepRepository repository;
    public STask task;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit signals a resume, so loadDouble continues at the stored step with result.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.loadDouble(null, null, null, false, this);
    }
    
    public LoadDoubleContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
