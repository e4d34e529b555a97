/*
 * Continuation for ShareFragment.buildHabitSummary. Resuming stores the result, sets the sign bit
 * of flags and calls buildHabitSummary again with this object.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.ShareFragment;
import coroutines.BaseContinuation;
import D1.STask;

public final class ShareFragmentC0Continuation extends BaseContinuation {
    public final ShareFragment fragment;
    public ShareFragment savedFragment;
    public STask state;
    public Object result;
    public int flags;

    public ShareFragmentC0Continuation(ShareFragment fragment, BaseContinuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Repeating the OR is harmless, since a second resumption leaves flags as it was after the
        // first.
        this.flags |= Integer.MIN_VALUE;
        return ShareFragment.buildHabitSummary(this.fragment, this);
    }
}
