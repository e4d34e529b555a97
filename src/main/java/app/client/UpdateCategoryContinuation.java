/*
 * Frame of a suspended updateNextOccurrence call; id, flag, step, callback and two dao fields hold
 * its locals between pauses.
 */
package app.client;

import D1.Step;
import app.util2.AppUtilsKt;

public final class UpdateCategoryContinuation extends L6.c_2 {
    public long id;
    public boolean flag;
    public Object result;
    public StepDao dao;
    public int state;
    public StepDao stepDao;
    public Step step;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed, so updateNextOccurrence continues at the saved
        // step with result.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.updateNextOccurrence(null, null, false, null, this);
    }
    
    public UpdateCategoryContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
