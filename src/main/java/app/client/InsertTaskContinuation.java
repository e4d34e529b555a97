/*
 * Frame for resolveBoundary while it is suspended; it holds the Step, boundary, flag and dao
 * across waits.
 */
package app.client;

import D1.Step;
import app.util2.AppUtilsKt;

public final class InsertTaskContinuation extends L6.c_2 {
    public boolean flag;
    public Object result;
    public Object boundary;
    public StepDao stepDao;
    public int state;
    public Step step;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Once the sign bit is set, resolveBoundary takes this frame as resumed and continues at
        // the saved step.
        this.state |= Integer.MIN_VALUE;
        return AppUtilsKt.resolveBoundary(null, null, null, false, this);
    }
    
    public InsertTaskContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
