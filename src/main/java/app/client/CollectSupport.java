package app.client;

import app.util2.AppUtilsKt;

public final class CollectSupport {
    public final androidx.room.RoomDatabase database;
    
    public CollectSupport(final androidx.room.RoomDatabase database) {
        this.database = database;
    }

    /** The database, under the name the category and reminder operations use. */
    public final androidx.room.RoomDatabase getDb() {
        return this.database;
    }
    
    // Runs the write inside a transaction; hands back the suspension marker if it suspended.
    public final Object collectOnce(final kotlin.coroutines.Continuation continuation2) {
        final Object withTransactionInternal = AppUtilsKt.withTransactionInternal(continuation2, this.database, new AnimatorEndListener(4), false, true);
        // Any result that did not suspend is dropped and replaced by the fixed completion value,
        // so callers never see the transaction's own result.
        return (withTransactionInternal == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? withTransactionInternal : kotlin.Unit.INSTANCE;
    }

    /** The times (epoch seconds) of the reminders whose alarm is set: those collectOnce resets. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object collectIds(final kotlin.coroutines.Continuation<? super java.util.List<Long>> continuation) {
        return AppUtilsKt.withTransactionInternal((kotlin.coroutines.Continuation) continuation, this.database, new AnimatorEndListener(5), true, false);
    }
}
