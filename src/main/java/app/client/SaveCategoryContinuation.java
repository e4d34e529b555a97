/*
 * Frame of a suspended dispatchDayUpdate call; the reminder, flag, dao and callback survive each
 * wait here.
 */
package app.client;

import D1.Reminder;
import app.util2.AppUtilsKt;

public final class SaveCategoryContinuation extends L6.c_2 {
    public boolean flag;
    public Object result;
    public Reminder reminder;
    public int state;
    public StepDao stepDao;
    public kotlin.jvm.functions.Function1 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Once the sign bit is set, dispatchDayUpdate resumes at the stored step and reads result
        // as the awaited value.
        this.state |= Integer.MIN_VALUE;
        return app.util2.OperationsKt.dispatchDayUpdate(null, null, false, null, this);
    }
    
    public SaveCategoryContinuation(final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }
}
