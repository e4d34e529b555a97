/*
 * Base for statements holding a handle and SQL text. L narrows I(0) to int (keeping its low 32
 * bits), N is true for any non-zero I(0), and checkOpen reports error code 21 once closed is set.
 */
package app.db;

import app.util2.AppUtilsKt;

import W0.a_2;

public abstract class SqliteStatement implements V0.c_2 {
    public final a_2 handle;
    public final String sql;
    public boolean closed;

    public SqliteStatement(final a_2 handle, final String sql) {
        this.handle = handle;
        this.sql = sql;
    }

    @Override
    public final int L() {
        return (int) this.I(0);
    }

    @Override
    public final boolean N() {
        return this.I(0) != 0L;
    }

    public final void checkOpen() {
        if (this.closed) {
            AppUtilsKt.throwSqlError(21, "statement is closed");
            throw null;
        }
    }
}
