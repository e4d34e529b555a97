/*
 * Holds the resume state of a suspended SqliteDao.query call. invokeSuspend stores the resumed
 * value in result, marks label, and calls query again with this object as its continuation and
 * null for both other arguments.
 */
package app.db;

import W0.a_2;

public final class TransactionContinuation extends L6.c_2 {
    public Object result;
    public SqliteDao runner;
    public a_2 statement;
    public final SqliteDao delegate;
    public int label;

    public TransactionContinuation(SqliteDao transactionRunner, L6.c_2 baseContinuation) {
        super(baseContinuation);
        this.delegate = transactionRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;

        Object t = this.delegate.query(null, null, this);

        return t;
    }
}
