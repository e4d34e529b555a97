package M0;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final int a;
    public final r1.l_2 b;
    public final String c;

    public c_2(r1.l_2 driver, String name, int kind) {
        a = kind;
        b = driver;
        c = name;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                {
                    V0.a_2 connection = b.b(c);
                    // Kind 0 connections are set read-only, so any write on them fails.
                    n4.a_2.G(connection, "PRAGMA query_only = 1");
                    return connection;
                }
            // Every other kind returns the connection unchanged.
            default:
                return b.b(c);
        }
    }
}
