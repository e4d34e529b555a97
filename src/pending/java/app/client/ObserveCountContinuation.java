/*
 * Saved state of a suspended binarySearchSuspend call: the category, value, flag and category dao.
 */
package app.client;

import app.daily_tasks.util2.AppUtils;
import D1.Category;

public final class ObserveCountContinuation extends L6.c_2 {
    public boolean flag;
    public Object result;
    public int state;
    public Object value;
    public CategoryDao categoryDao;
    public Category category;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // With the sign bit set, binarySearchSuspend resumes at the saved step and reads result as
        // the awaited value.
        this.state |= Integer.MIN_VALUE;
        return AppUtils.binarySearchSuspend(null, null, null, false, this);
    }
    
    public ObserveCountContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
