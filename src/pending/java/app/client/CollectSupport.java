package app.client;

import app.util2.AppUtilsKt;

public final class CollectSupport {
    public final K0.D_2 database;
    
    public CollectSupport(final K0.D_2 database) {
        this.database = database;
    }
    
    // Runs the write inside a transaction; hands back the suspension marker if it suspended.
    public final Object collectOnce(final L6.c_2 continuation2) {
        final Object withTransactionInternal = AppUtilsKt.withTransactionInternal(continuation2, this.database, new LambdaDispatcher(4), false, true);
        // Any result that did not suspend is dropped and replaced by the fixed completion value,
        // so callers never see the transaction's own result.
        return (withTransactionInternal == K6.a_2.COROUTINE_SUSPENDED) ? withTransactionInternal : F6.x_2.a;
    }
}
