/*
 * Resumption frame for n_2.a. invokeSuspend stores the result in b, sets the sign bit of label d
 * and calls c.a with itself.
 */
package M0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class m_2 extends ContinuationImpl {
    public n_2 a;
    public Object b;
    public int d;
    public final n_2 c;

    public m_2(n_2 owner, ContinuationImpl completion) {
        super(completion);
        c = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.b = result;
        d |= Integer.MIN_VALUE;
        return c.a(this);
    }
}
