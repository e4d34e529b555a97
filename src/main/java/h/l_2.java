package h;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/** AppCompatDelegate's static locale and night-mode calls, under the name the app's code uses. */
public final class l_2 {
    /** The application locales; {@code a} is the list itself. */
    public static final class Locales {
        public final LocaleListCompat a;

        Locales(LocaleListCompat list) {
            this.a = list;
        }
    }

    private l_2() {}

    public static Locales b() {
        return new Locales(AppCompatDelegate.getApplicationLocales());
    }

    public static void l(LocaleListCompat locales) {
        AppCompatDelegate.setApplicationLocales(locales);
    }

    public static void p(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
