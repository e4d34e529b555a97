/*
 * Resumption frame for GuideFragment.showTips. invokeSuspend stores the result, sets the sign bit
 * of label, and calls showTips again with the owning fragment and this frame.
 */
package app.daily_tasks.actions;

import app.daily_tasks.ui.fragments.GuideFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GuideFragmentContinuation extends ContinuationImpl {
    public GuideFragment L$0;
    public Object result;
    public int label;
    public final GuideFragment this$0;

    public GuideFragmentContinuation(GuideFragment guideFragment, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = guideFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GuideFragment.showTips(this.this$0, this);
    }
}
