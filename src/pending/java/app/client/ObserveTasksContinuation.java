/*
 * Holds the category and category dao of a suspended recordSample call until it resumes.
 */
package app.client;

import app.daily_tasks.util2.AppUtils;
import D1.Category;

public final class ObserveTasksContinuation extends L6.c_2 {
    public Category category;
    public Object result;
    public CategoryDao categoryDao;
    public int state;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells recordSample to reuse this frame and continue from state rather than
        // start over.
        this.state |= Integer.MIN_VALUE;
        return AppUtils.recordSample(null, null, this);
    }
    
    public ObserveTasksContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
