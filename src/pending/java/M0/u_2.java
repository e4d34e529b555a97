/*
 * Resumption frame for v_2.a. invokeSuspend stores the result in e, sets the sign bit of label n
 * and re-enters f.a with null SQL and block arguments.
 */
package M0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class u_2 extends ContinuationImpl {
    public v_2 a;
    public String b;
    public Function1 c;
    public i d;
    public Object e;
    public int n;
    public final v_2 f;

    public u_2(v_2 owner, ContinuationImpl completion) {
        super(completion);
        f = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.e = result;
        n |= Integer.MIN_VALUE;
        return f.a(null, null, this);
    }
}
