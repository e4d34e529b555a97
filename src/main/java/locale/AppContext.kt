package locale

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** The application locales (AppCompatDelegate), under the name the draft's detail lines read them by. */
object AppContext {
    class Locales(val locales: LocaleListCompat)

    fun getApplicationLocales(): Locales = Locales(AppCompatDelegate.getApplicationLocales())
}
