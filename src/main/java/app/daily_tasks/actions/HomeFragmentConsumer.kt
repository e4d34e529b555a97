/*
 * Routes the home screen's one-argument callbacks. The kind fixed at construction picks the
 * branch, and the untyped input is cast to the type that branch expects (LocalDate, Boolean or
 * Int), so an input of the wrong type throws ClassCastException. Every branch acts through the
 * HomeFragment: it selects a date, applies a toggle, launches an export in the view's lifecycle
 * scope, or handles the rating prompt. The rating branches write the shared can_request_rating
 * preference and, when the fragment sits in a MainActivity, log an analytics event.
 */
package app.daily_tasks.actions

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.util2.ErrorReporter
import java.time.LocalDate

// The home screen's one-argument callbacks by kind (kind 0, a day tapped in the month pager, is home's HomeItemCallback).
class HomeFragmentConsumer(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                fragment.selectDate(input as LocalDate, false)
            }
            1 -> {
                // applyToggleState takes no argument, so the field must be set before it runs.
                fragment.toggleState = input as Boolean
                fragment.applyToggleState()
            }
            2 -> {
                val progress = input as Int
                // The export is launched in the view lifecycle's scope, so it is cancelled when
                // the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = HomeExportTask(fragment, progress, null))
            }
            // The rating prompt's answer (3) and its "never" (-1)
            3 -> {
                val ratingValue = input as Int
                // The preference is cleared before any intent is tried, so the prompt stays off
                // even if the store or mail app cannot be opened.
                fragment.viewModel.preferences.putBoolean("can_request_rating", false)
                // high ratings go to the store listing, low ones to a feedback mail
                if (ratingValue > 3) {
                    (fragment.activity as? MainActivity)?.analytics?.let {
                        it.logEvent("legacy_rate_action", Bundle().apply {
                            putString("identifier", "rate_$ratingValue")
                        })
                    }
                    try {
                        // setPackage limits the VIEW intent to the store app. If that app is
                        // missing, startActivity throws and the catch only records the error.
                        fragment.startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=app.daily_tasks")).setPackage("com.android.vending"))
                    } catch (error: Throwable) {
                        ErrorReporter.crashReporter().recordException(error)
                    }
                } else {
                    (fragment.activity as? MainActivity)?.analytics?.let {
                        it.logEvent("legacy_rate_action", Bundle().apply {
                            putString("identifier", "feedback_$ratingValue")
                        })
                    }
                    try {
                        fragment.startActivity(Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:")).putExtra("android.intent.extra.EMAIL", arrayOf("support@mail.example")).putExtra("android.intent.extra.SUBJECT", "Rating: $ratingValue"))
                    } catch (error: Throwable) {
                        ErrorReporter.crashReporter().recordException(error)
                    }
                }
            }
            else -> {
                // Any Int other than -1 is ignored here, and a non-Int input throws on the cast.
                if (input as Int == -1) {
                    fragment.viewModel.preferences.putBoolean("can_request_rating", false)
                    (fragment.activity as? MainActivity)?.analytics?.let {
                        it.logEvent("legacy_rate_action", Bundle().apply {
                            putString("identifier", "never")
                        })
                    }
                }
            }
        }
    }
}
