/*
 * Holds the id and repository of a suspended loadCategoryCount call until it resumes.
 */
package app.client;

import app.spacestep.SpaceStepUtils;

public final class LoadCategoryCountContinuation extends L6.c_2 {
    public long id;
    public Object result;
    public SpaceStepRepository repository;
    public int state;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resume, letting loadCategoryCount go on from state with result.
        this.state |= Integer.MIN_VALUE;
        return SpaceStepUtils.loadCategoryCount(null, 0, this);
    }
    
    public LoadCategoryCountContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
