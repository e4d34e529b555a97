/*
 * Frame for a suspended loadCategoryFlow call; the space step, value, flag and repository live
 * here between pauses.
 */
package app.client;

import D1.SStep;
import app.spacestep.SpaceStepUtils;

public final class LoadCategoryFlowContinuation extends L6.c_2 {
    public boolean flag;
    public Object result;
    public int state;
    public SpaceStepRepository repository;
    public Object value;
    public SStep step;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit makes loadCategoryFlow take this as a resume and continue at the
        // saved step.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.loadCategoryFlow(null, null, null, false, this);
    }
    
    public LoadCategoryFlowContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
