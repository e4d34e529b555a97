/*
 * Frame of a suspended countCategory call; id, time, flag and repository survive each wait here.
 */
package app.client;

import app.spacestep.SpaceStepUtils;

public final class CountCategoryContinuation extends L6.c_2 {
    public long id;
    public long time;
    public boolean flag;
    public Object result;
    public SpaceStepRepository repository;
    public int state;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit lets countCategory resume at the saved step with result instead of
        // running from the top.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.countCategory(null, 0, 0, false, this);
    }
    
    public CountCategoryContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
