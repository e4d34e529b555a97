/*
 * Holds the suspended state of ShareFragment.buildEventSummary for one fragment; when resumed, it
 * stores the incoming value and calls that method again, passing itself.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.ShareFragment;
import coroutines.BaseContinuation;
import D1.Task;

public final class ShareFragmentE0Continuation extends BaseContinuation {
    public int index;
    public final ShareFragment fragment;
    public ShareFragment savedFragment;
    public Task state;
    public Object result;
    public int flags;

    public ShareFragmentE0Continuation(ShareFragment fragment, BaseContinuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit before re-entry, leaving every lower bit
        // of flags unchanged.
        this.flags |= Integer.MIN_VALUE;
        return ShareFragment.buildEventSummary(this.fragment, 0, this);
    }
}
