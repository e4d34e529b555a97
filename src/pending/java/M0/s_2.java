/*
 * Resumption frame for v_2.f. invokeSuspend stores the result in d, sets the sign bit of label f
 * and re-enters e.f with false.
 */
package M0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class s_2 extends ContinuationImpl {
    public v_2 a;
    public i b;
    public boolean c;
    public Object d;
    public int f;
    public final v_2 e;

    public s_2(v_2 owner, ContinuationImpl completion) {
        super(completion);
        e = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.d = result;
        f |= Integer.MIN_VALUE;
        return e.f(false, this);
    }
}
