/*
 * Keeps the locals of a suspended categoryFlow call, two repository references and a space step,
 * between pauses.
 */
package app.client;

import D1.SStep;
import app.spacestep.SpaceStepUtils;

public final class CategoryFlowContinuation extends L6.c_2 {
    public Object result;
    public int state;
    public SpaceStepRepository repository;
    public SpaceStepRepository otherRepository;
    public SStep step;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit flags a resume, so categoryFlow continues from state with result rather
        // than start over.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.categoryFlow(null, null, this);
    }
    
    public CategoryFlowContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
