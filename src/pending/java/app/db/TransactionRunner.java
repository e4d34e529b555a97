/*
 * Takes holder's target as a W0.d_2, wraps its Z() result in a SqliteConnection and then a
 * SqliteDao, and passes that to the block with the caller's continuation. Whatever the block
 * returns is returned.
 */
package app.db;

import androidx.room.coroutines.ConnectionPool;

import app.daily_tasks.adapters.MultiRoleAdapter;

import T6.p_2;

import java.io.IOException;

/**
 * Bridges the holder's W0.d_2 database to Room's ConnectionPool and closes that database when this runner is
 * closed.
 */
public final class TransactionRunner implements ConnectionPool, AutoCloseable {
    public final MultiRoleAdapter holder;

    public TransactionRunner(MultiRoleAdapter multiRoleAdapter) {
        this.holder = multiRoleAdapter;
    }

    @Override
    public final Object useConnection(boolean z, p_2 function2, L6.c_2 baseContinuation) {
        W0.d_2 sqliteDatabase = (W0.d_2) this.holder.target;
        sqliteDatabase.getDatabaseName();
        Object t = function2.invoke(new SqliteDao(new SqliteConnection(sqliteDatabase.Z())), baseContinuation);

        return t;
    }

    @Override
    public final void close() throws IOException {
        ((W0.d_2) this.holder.target).close();
    }
}
