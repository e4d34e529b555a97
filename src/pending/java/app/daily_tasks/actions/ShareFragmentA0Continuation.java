/*
 * Continuation for ShareFragment.buildTaskSummary. On resumption it records the result, marks
 * flags and calls buildTaskSummary again, passing itself and zero for both int arguments.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.ShareFragment;
import coroutines.BaseContinuation;
import D1.RTask;

public final class ShareFragmentA0Continuation extends BaseContinuation {
    public int index;
    public final ShareFragment fragment;
    public ShareFragment savedFragment;
    public RTask savedState;
    public int count;
    public Object result;
    public int flags;

    public ShareFragmentA0Continuation(ShareFragment fragment, BaseContinuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit; a flags value of 3 becomes
        // 0x80000003, with the low bits unchanged.
        this.flags |= Integer.MIN_VALUE;
        return ShareFragment.buildTaskSummary(this.fragment, 0, 0, this);
    }
}
