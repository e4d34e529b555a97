/*
 * Wraps a j1_2 and forwards each overridden call unchanged to that delegate, returning the
 * delegate's result where there is one. It extends the abstract c_2, so it can be passed wherever
 * a c_2 is expected while all behaviour stays in the wrapped object. No call adds checks, caching
 * or argument changes of its own.
 */
package z3;

import B3.j1_2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class b_2 extends c_2 {
    /**
     * The single delegate is set once in the constructor and never replaced; a null delegate would
     * fail on the first forwarded call.
     */
    public final j1_2 a;

    public b_2(final j1_2 delegate) {
        this.a = delegate;
    }

    @Override
    public final void a(final String first, final String second, final Bundle bundle) {
        this.a.a(first, second, bundle);
    }

    @Override
    public final List b(final String first, final String second) {
        return this.a.b(first, second);
    }

    @Override
    public final Map c(final String first, final String second, final boolean flag) {
        return this.a.c(first, second, flag);
    }

    @Override
    public final void d(final Bundle bundle) {
        this.a.d(bundle);
    }

    @Override
    public final void e(final String first, final String second, final Bundle bundle) {
        this.a.e(first, second, bundle);
    }

    @Override
    public final int zza(final String value) {
        return this.a.zza(value);
    }

    @Override
    public final long zzb() {
        return this.a.zzb();
    }

    @Override
    public final String zzh() {
        return this.a.zzh();
    }

    @Override
    public final String zzi() {
        return this.a.zzi();
    }

    @Override
    public final String zzj() {
        return this.a.zzj();
    }

    @Override
    public final String zzk() {
        return this.a.zzk();
    }

    @Override
    public final void zzp(final String value) {
        this.a.zzp(value);
    }

    @Override
    public final void zzr(final String value) {
        this.a.zzr(value);
    }
}
