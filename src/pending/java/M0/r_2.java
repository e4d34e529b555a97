/*
 * Resumption frame for v_2.e. invokeSuspend stores the result in d, sets the sign bit of label f
 * and re-enters e.e with a null argument.
 */
package M0;

import K0.O_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class r_2 extends ContinuationImpl {
    public v_2 a;
    public O_2 b;
    public i c;
    public Object d;
    public int f;
    public final v_2 e;

    public r_2(v_2 owner, ContinuationImpl completion) {
        super(completion);
        e = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.d = result;
        f |= Integer.MIN_VALUE;
        return e.e(null, this);
    }
}
