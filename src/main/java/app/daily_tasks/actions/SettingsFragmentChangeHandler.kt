/*
 * Applies a choice from a settings picker, given as an index starting at 1, and the mode fixed at
 * construction names the setting. Week start, language and the time_format setting each map the
 * index to a stored value. Only when that value differs from the current one do they write the
 * preference, update the fragment's field and label, and report the change. Mode 2 handles a
 * rating instead: high scores open the store listing and low ones open a feedback email. Any
 * errors from launching those screens are reported.
 */
package app.daily_tasks.actions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.SettingsFragment
import java.time.DayOfWeek
import reporting.ErrorReporter

class SettingsFragmentChangeHandler(private val fragment: SettingsFragment, private val mode: Int) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        val index = p1
        when(mode) {
            0 -> {
                // Index 2 maps to DayOfWeek.SATURDAY.value, which is 6 in ISO numbering where
                // Monday is 1. Any index outside 1 to 3 throws IllegalArgumentException.
                val value: Int = when (index) {
                    1 -> DayOfWeek.MONDAY.value
                    2 -> DayOfWeek.SATURDAY.value
                    3 -> DayOfWeek.SUNDAY.value
                    else -> throw IllegalArgumentException()
                }
                // A null field means nothing has been picked yet, so the first pick is always
                // written.
                if (fragment.firstDayOfWeek == null || fragment.firstDayOfWeek!! != value) {
                    fragment.settingsViewModel.preferenceStore.putInt(value, "week_start")
                    fragment.firstDayOfWeek = value
                    fragment.updateFirstDayLabel()
                    val activity = fragment.activity as? MainActivity
                    // Reports the new week start together with distanceUnit, falling back to the
                    // stored timeFormat while that field is null.
                    activity?.logWeekStartFormat(fragment.firstDayOfWeek!!, fragment.distanceUnit?: fragment.settingsViewModel.preferenceStore.timeFormat)
                }
            }
            1 -> {
                val value: String = when (index) {
                    1 -> "en"
                    2 -> "es"
                    3 -> "it"
                    4 -> "pt"
                    else -> throw IllegalArgumentException()
                }
                // String comparison also covers a null language, which never equals the chosen
                // tag.
                if (fragment.language != value) {
                    fragment.settingsViewModel.preferenceStore.editor
                        .putString("language", value)
                        .apply()
                    fragment.language = value
                    fragment.updateLanguageLabel()
                    val activity = fragment.activity as? MainActivity
                    if (activity != null) {
                        val language = fragment.language!!
                        val analytics = activity.firebaseAnalytics
                        if (analytics != null) {
                            analytics.setUserProperty("language", language)
                        }
                    }
                    // AppCompat applies the tag as the app-wide locale, which can recreate running
                    // activities, so this step comes after the preference and label are updated.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(fragment.language!!))
                }
            }
            2 -> {
                val activity = fragment.activity as? MainActivity

                // A score of 4 or more, for example 5, logs rate_5 and opens the store listing. A
                // score of 3 or less, say 2, logs feedback_2 and opens an email with the subject
                // "Rating: 2".
                if (index > 3) {
                    val analytics = activity?.firebaseAnalytics
                    if (analytics != null) {
                        val params = Bundle()
                        params.putString("identifier", "rate_$index")
                        analytics.logEvent("rate_action", params)
                    }

                    try {
                        val rateIntent = Intent("android.intent.action.VIEW")
                        rateIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=app.daily_tasks")
                        // Limiting the intent to one package makes startActivity throw if that app
                        // is missing; the catch reports the error instead of letting it crash.
                        rateIntent.setPackage("com.android.vending")
                        fragment.startActivity(rateIntent)
                    } catch (t: Throwable) {
                        ErrorReporter.instance().report(t)
                    }
                } else {
                    val analytics = activity?.firebaseAnalytics
                    if (analytics != null) {
                        val params = Bundle()
                        params.putString("identifier", "feedback_$index")
                        analytics.logEvent("rate_action", params)
                    }

                    try {
                        val emailIntent = Intent("android.intent.action.SENDTO")
                        // The mailto URI limits the target to email apps; the address and subject
                        // go in as extras.
                        emailIntent.data = Uri.parse("mailto:")
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Rating: $index")
                        fragment.startActivity(emailIntent)
                    } catch (t: Throwable) {
                        ErrorReporter.instance().report(t)
                    }
                }
            }
            else -> {
                // Every mode other than 0, 1 and 2 lands here. Index 1 and 2 are stored as they
                // are, and anything else throws IllegalArgumentException.
                val value: Int = when (index) {
                    1 -> 1
                    2 -> 2
                    else -> throw IllegalArgumentException()
                }
                // Uses the same null-or-changed guard as week start, so picking the current value
                // again neither writes nor logs.
                if (fragment.distanceUnit == null || fragment.distanceUnit!! != value) {
                    fragment.settingsViewModel.preferenceStore.putInt(value, "time_format")
                    fragment.distanceUnit = value
                    fragment.updateUnitsLabel()
                    val activity = fragment.activity as? MainActivity
                    // Week start falls back to the stored weekStart while the fragment's field is
                    // null.
                    activity?.logWeekStartFormat(fragment.firstDayOfWeek?: fragment.settingsViewModel.preferenceStore.weekStart, fragment.distanceUnit!!)
                }
            }
        }
    }
}
