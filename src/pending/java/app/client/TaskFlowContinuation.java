/*
 * Frame of a suspended taskFlow call, holding two repository references and a space task between
 * pauses.
 */
package app.client;

import D1.STask;
import app.spacestep.SpaceStepUtils;

public final class TaskFlowContinuation extends L6.c_2 {
    public Object result;
    public int state;
    public SpaceStepRepository repository;
    public SpaceStepRepository otherRepository;
    public STask task;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit lets taskFlow resume at the saved step with result instead of
        // running again from the top.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.taskFlow(null, null, this);
    }
    
    public TaskFlowContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
