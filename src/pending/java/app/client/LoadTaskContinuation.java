package app.client;

import app.util2.AppUtilsKt;

public final class LoadTaskContinuation extends L6.c_2 {
    public long delay;
    public long time;
    public Object result;
    public int state;
    public Object value;
    public StepDao stepDao;
    public T6.l_2 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Once marked as resumed, iterateAndNotify reads delay, time and value back from here, not
        // from its arguments.
        this.state |= Integer.MIN_VALUE;
        return AppUtilsKt.iterateAndNotify(null, 0, null, this);
    }
    
    public LoadTaskContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
