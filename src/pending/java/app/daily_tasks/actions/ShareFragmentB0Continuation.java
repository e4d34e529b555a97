/*
 * Continuation for ShareFragment.buildGoalSummary. When resumed it keeps the result, sets the top
 * bit of flags and re-enters buildGoalSummary with itself as the continuation.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.ShareFragment;
import coroutines.BaseContinuation;

public final class ShareFragmentB0Continuation extends BaseContinuation {
    public ShareFragment savedFragment;
    public Object result;
    public int flags;
    public final ShareFragment fragment;

    public ShareFragmentB0Continuation(ShareFragment fragment, BaseContinuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is added, so the lower 31 bits of flags keep whatever they already held.
        this.flags |= Integer.MIN_VALUE;
        return ShareFragment.buildGoalSummary(this.fragment, this);
    }
}
