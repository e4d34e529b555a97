/*
 * Pages rows from a Room query and chooses how each page is read by a fixed query index set at
 * construction. Rows are read through the owner's database inside withTransactionInternal.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class SwitchedCountFlow extends androidx.room.paging.LimitOffsetPagingSource {
    public final int queryIndex;
    public final RoutineStepDao owner;
    
    public SwitchedCountFlow(final androidx.room.RoomRawQuery spec, final RoutineStepDao owner, final androidx.room.RoomDatabase source, final String[] tableNames, final int n) {
        super(spec, source, tableNames);
        this.queryIndex = n;
        this.owner = owner;
    }
    
    // Each query index reads its rows with its own row mapper.
    @Override
    public final Object convertRows(final androidx.room.RoomRawQuery query, final int itemCount, final kotlin.coroutines.Continuation continuation2) {
        // Indexes 0 to 3 use mappers 1 to 4, and any other index, negative ones included, falls to
        // 5. For example, queryIndex 2 reads with QueryRows(query, 3). Reads go through
        // owner.database, not the source given to the superclass.
        switch (this.queryIndex) {
            case 0:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 1), true, false);
            case 1:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 2), true, false);
            case 2:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 3), true, false);
            case 3:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 4), true, false);
            default:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 5), true, false);
        }
    }
}
