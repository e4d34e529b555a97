package app.client;

import app.util2.AppUtilsKt;

/**
 * Each instance runs every query through one row mapper, chosen by queryIndex.
 */
public final class SwitchedCountFlow extends P0.i {
    public final int queryIndex;
    public final RoutineStepDao owner;
    
    public SwitchedCountFlow(final K0.J_2 spec, final RoutineStepDao owner, final K0.D_2 source, final String[] tableNames, final int n) {
        this.queryIndex = n;
        this.owner = owner;
        super(spec, source, tableNames);
    }
    
    // Each query index reads its rows with its own row mapper.
    @Override
    public final Object e(final K0.J_2 query, final J6.d_2 continuation2) {
        // For example, index 2 uses mapper 3. Any index above 3 or below 0 falls through to mapper
        // 5.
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
