/*
 * Continuation for ShareFragment.buildStreakSummary. On resume it saves the result, sets the high
 * bit of flags and calls buildStreakSummary with zero and itself.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.ShareFragment;
import coroutines.BaseContinuation;

public final class ShareFragmentD0Continuation extends BaseContinuation {
    public ShareFragment savedFragment;
    public int index;
    public Object result;
    public int flags;
    public final ShareFragment fragment;

    public ShareFragmentD0Continuation(ShareFragment fragment, BaseContinuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, flags 0 becomes Integer.MIN_VALUE, and flags 2 becomes MIN_VALUE plus 2.
        this.flags |= Integer.MIN_VALUE;
        return ShareFragment.buildStreakSummary(this.fragment, 0, this);
    }
}
