/*
 * Pages rows from a Room query for the step dao and picks the row mapper by a query index set once
 * at construction. Each page is read through the owner's database via withTransactionInternal.
 */
package app.client;

import app.util2.AppUtilsKt;

public final class SwitchedQueryFlow extends androidx.room.paging.LimitOffsetPagingSource {
    public final int queryIndex;
    /**
     * Supplies the database that convertRows reads every page from.
     */
    public final StepDao owner;
    
    public SwitchedQueryFlow(final androidx.room.RoomRawQuery spec, final StepDao owner, final androidx.room.RoomDatabase source, final String[] tableNames, final int n) {
        super(spec, source, tableNames);
        this.queryIndex = n;
        this.owner = owner;
    }
    
    // Each query index reads its rows with its own row mapper.
    @Override
    public final Object convertRows(final androidx.room.RoomRawQuery query, final int itemCount, final kotlin.coroutines.Continuation continuation2) {
        // Indexes 0 to 5 map to mappers 10 to 15, and every other index, negative included, maps
        // to 16. For example, queryIndex 4 reads with QueryRows(query, 14). The owner's database
        // is used here, not the source passed to the superclass.
        switch (this.queryIndex) {
            case 0:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 10), true, false);
            case 1:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 11), true, false);
            case 2:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 12), true, false);
            case 3:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 13), true, false);
            case 4:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 14), true, false);
            case 5:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 15), true, false);
            default:
                return AppUtilsKt.withTransactionInternal(continuation2, owner.database, new QueryRows(query, 16), true, false);
        }
    }
}
