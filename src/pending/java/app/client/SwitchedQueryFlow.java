package app.client;

import app.util2.AppUtilsKt;

/**
 * Each instance reads every query it runs through one row mapper, chosen by queryIndex.
 */
public final class SwitchedQueryFlow extends P0.i {
    public final int queryIndex;
    public final StepDao owner;
    
    public SwitchedQueryFlow(final K0.J_2 spec, final StepDao owner, final K0.D_2 source, final String[] tableNames, final int n) {
        this.queryIndex = n;
        this.owner = owner;
        super(spec, source, tableNames);
    }
    
    // Each query index reads its rows with its own row mapper.
    @Override
    public final Object e(final K0.J_2 query, final J6.d_2 continuation2) {
        // For example, index 3 uses mapper 13. Any index outside 0 to 5, negatives included, falls
        // through to mapper 16.
        switch (this.queryIndex) {
            case 0:
                // Every branch passes the same owner database and flags; only the mapper number
                // differs.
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
