/*
 * Resumption frame for k_2.d. invokeSuspend saves the result in a, sets the sign bit of label b,
 * and then re-enters d.d with a null first argument and itself.
 */
package M0;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class j_2 extends ContinuationImpl {
    public Object a;
    public int b;
    public FlowCollector c;
    public final k_2 d;

    public j_2(k_2 owner, Continuation completion) {
        super(completion);
        d = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.a = result;
        b |= Integer.MIN_VALUE;
        return d.d(null, this);
    }
}
