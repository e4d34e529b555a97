/*
 * Two-way adapter: kind 0 forwards a and c to a v_2 target, and any other kind to an N0.d_2
 * target; c returns the target's a field.
 */
package M0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class p_2 implements w_2, K0.v_2 {
    public final int a;
    public final Object b;

    /**
     * The kind must match the target's type, or the casts in a and c throw ClassCastException.
     */
    public p_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final Object a(String sql, Function1 block, ContinuationImpl continuation) {
        switch (a) {
            case 0:
                return ((v_2) b).a(sql, block, continuation);
            default:
                return ((N0.d_2) b).a(sql, block, continuation);
        }
    }

    @Override
    public final V0.a_2 c() {
        switch (a) {
            case 0:
                return ((v_2) b).a;
            default:
                return ((N0.d_2) b).a;
        }
    }
}
