/*
 * Continuation for ShareFragment.buildDaySummary. Each resumption records the result, sets the
 * high bit of flags and calls buildDaySummary with zero and this continuation.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.ShareFragment;
import coroutines.BaseContinuation;

public final class ShareFragmentZContinuation extends BaseContinuation {
    public ShareFragment savedFragment;
    public int index;
    public Object result;
    public int flags;
    public final ShareFragment fragment;

    public ShareFragmentZContinuation(ShareFragment fragment, BaseContinuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 without clearing others; a value of 1 becomes 0x80000001.
        this.flags |= Integer.MIN_VALUE;
        return ShareFragment.buildDaySummary(this.fragment, 0, this);
    }
}
