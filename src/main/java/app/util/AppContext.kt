package app.util

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** The application locales (AppCompatDelegate); [Locales.impl] is the list. */
object AppContext {
    class Locales(val impl: LocaleListCompat)

    @JvmStatic
    fun getApplicationLocales(): Locales = Locales(AppCompatDelegate.getApplicationLocales())
}
