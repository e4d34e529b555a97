package M0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface b_2 extends AutoCloseable {
    /**
     * Suspending call; may return COROUTINE_SUSPENDED through the given continuation.
     */
    Object H(boolean flag, Function2 block, ContinuationImpl continuation);
}
