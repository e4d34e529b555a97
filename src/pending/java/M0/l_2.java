/*
 * Flow that wraps each downstream collector in a new k_2 built with b, c and d, then collects the
 * upstream a into that wrapper.
 */
package M0;

import K0.D_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class l_2 implements Flow {
    public final Flow a;
    public final D_2 b;
    public final boolean c;
    public final Function1 d;

    public l_2(Flow upstream, D_2 source, boolean flag, Function1 block) {
        a = upstream;
        this.b = source;
        this.c = flag;
        this.d = block;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Function1 block = this.d;
        D_2 source = this.b;
        boolean flag = this.c;
        // A fresh wrapper for each collect keeps separate collections from sharing state.
        k_2 wrapped = new k_2(collector, source, flag, block);
        Object result = a.collect(wrapped, continuation);
        // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends; a completed
        // collection returns Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
