package app.client;

import D1.Task2;
import app.util2.AppUtilsKt;

public final class SaveTaskTimeContinuation extends L6.c_2 {
    public boolean notify;
    public Object result;
    public boolean completed;
    public Long time;
    public StepDao stepDao;
    public int state;
    public Task2 task;
    public T6.l_2 callback;
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Once marked as resumed, updateEntryVariant restores task, time, completed and notify
        // from here; the boxed time field can hold null.
        this.state |= Integer.MIN_VALUE;
        return AppUtilsKt.updateEntryVariant(null, null, false, false, null, this);
    }
    
    public SaveTaskTimeContinuation(final J6.d_2 continuation2) {
        super(continuation2);
    }
}
