/*
 * Adapts an android.os.LocaleList to the interface i. Size, lookup, emptiness, hashing and text
 * are all delegated to the wrapped list, and b returns the list itself.
 */
package M;

import android.os.LocaleList;

import java.util.Locale;

public final class j_2 implements i {
    public final LocaleList a;

    public j_2(Object localeList) {
        // The cast throws ClassCastException unless the argument is a LocaleList.
        a = (LocaleList) localeList;
    }

    @Override
    public final String a() {
        // toLanguageTags yields the tags comma-separated, in list order.
        return a.toLanguageTags();
    }

    @Override
    public final Object b() {
        return a;
    }

    @Override
    public final boolean equals(Object other) {
        LocaleList localeList = this.a;
        return com.google.android.gms.internal.ads.f_2.B(((i) other).b(), localeList);
    }

    @Override
    public final Locale get(int index) {
        return a.get(index);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return a.isEmpty();
    }

    @Override
    public final int size() {
        return a.size();
    }

    @Override
    public final String toString() {
        return a.toString();
    }
}
