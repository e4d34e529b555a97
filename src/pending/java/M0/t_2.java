/*
 * Resumption frame for v_2.g. invokeSuspend stores the result in d, sets the sign bit of label f
 * and re-enters e.g with two null arguments.
 */
package M0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class t_2 extends ContinuationImpl {
    public Object a;
    public Object b;
    public int c;
    public Object d;
    public int f;
    public final v_2 e;

    public t_2(v_2 owner, ContinuationImpl completion) {
        super(completion);
        e = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.d = result;
        f |= Integer.MIN_VALUE;
        return e.g(null, null, this);
    }
}
