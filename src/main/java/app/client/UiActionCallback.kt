/*
 * Runs one of several screen actions, chosen by kind. The fields first and second hold the objects
 * that action needs, and driver carries the value of the moment. Kinds 1, 2, 3, 5 and 14 are
 * handled, and any other kind throws IllegalStateException. Each branch casts first, second and
 * driver to fixed types, so a callback must be built with the objects its kind expects, or invoke
 * fails on the cast. Every handled kind returns Unit.
 */
package app.client

import android.text.SpannableString
import android.content.Intent
import android.os.Bundle
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.dialogs.ConfirmDialog
import app.daily_tasks.copy.ActionRunner
import app.daily_tasks.copy.CategoriesActionHandler
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.util.AppUtils
import D1.Category
import D1.RTask
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.HomeFragment
import com.google.firebase.analytics.FirebaseAnalytics
import app.anim.CalendarAdapter
import app.anim.CalendarDayViewHolder
import app.dates.DateUtils
import java.time.YearMonth
import androidx.appcompat.app.AppCompatDelegate
import app.daily_tasks.databinding.RepeatFormBindingBase
import app.dialogs.RepeatDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Callback shared by several screens; [kind] selects which action runs. The kinds whose screens are not in the
 * build yet wait in src/pending/java (same path).
 */
class UiActionCallback : (Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Stores title as first and fragment as second, the reverse of the parameter order.
     */
    constructor(fragment: Fragment, title: String, kind: Int) : this(kind, title, fragment)

    /** OptionsDialog's actions report the chosen index here. */
    fun onAction(index: Int) {
        // Boxes the index and passes it to invoke as driver; the result is dropped.
        invoke(index)
    }

    override fun invoke(driver: Any?): Any? {
        return when (this.kind) {
            1 -> {
                val selectedIndex = driver as Int
                val sheet = first as CategoriesBottomSheet
                val category = second as Category
                // Index 1 asks for delete confirmation, index 2 shows the sheet's own
                // confirmation, and any other index does nothing.
                if (selectedIndex != 1) {
                    if (selectedIndex == 2) {
                        sheet.showConfirmation(category)
                    }
                } else {
                    // The plural form is chosen by the category's count, which is also passed,
                    // with the name, as a format argument.
                    val template = sheet.resources.getQuantityString(R.plurals.category_delete_confirm, category.count, category.name, category.count)
                    val spannable = SpannableString(template)
                    // Finds where the name appears in the formatted text so that only that part is
                    // colored; the span covers name.length characters from there.
                    val start = spannable.indexOf(category.name)
                    // When no icon resource comes back for colorRes, the text stays uncolored.
                    AppUtils.getCategoryIconRes(category.colorRes)?.let {
                        val color = AppUtils.resolveThemeColor(sheet.requireContext(), it.toInt())
                        spannable.setSpan(ForegroundColorSpan(color), start, category.name.length + start, 33)
                    }
                    val dialog = ConfirmDialog(sheet.requireContext(), sheet.getString(R.string.delete_category), spannable, sheet.getString(R.string.delete), CategoriesActionHandler(sheet, category, 1))
                    dialog.show()
                }
                Unit
            }

            2 -> {
                val task = driver as RTask
                val sheet = second as PendingRoutinesBottomSheet
                // first holds the message text, and confirming hands the tapped task and the sheet
                // to ActionRunner.
                ConfirmDialog(sheet.requireContext(), null as String?, SpannedString.valueOf(first as String), sheet.getString(R.string.confirm), ActionRunner(1 , sheet, task)).show()
                Unit
            }

            // The in-app message's share_app action
            3 -> {
                // Stores the picked date as yyyy-MM-dd in the repeat state, shows it formatted in
                // the end field, then refreshes the summary.
                val date = driver as LocalDate
                val dialog = first as RepeatDialog
                dialog.repeatState.startDate = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                // The first application locale is used, with English as the fallback when none is
                // set.
                val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
                // Dates in the current year leave out the year and use full month names, while
                // other years get abbreviated months plus the year. Spanish, Italian and
                // Portuguese put the day first.
                val stringFormat = if (date.getYear() == LocalDate.now().getYear()) {
                    when {
                        locale.language == "es" -> "d MMMM"
                        locale.language == "it" -> "d MMMM"
                        locale.language == "pt" -> "d 'de' MMMM"
                        else -> "MMMM d"
                    }
                } else {
                    when {
                        locale.language == "es" -> "d MMM yyyy"
                        locale.language == "it" -> "d MMM yyyy"
                        locale.language == "pt" -> "d 'de' MMM 'de' yyyy"
                        else -> "MMM d, yyyy"
                    }
                }
                (second as RepeatFormBindingBase).endView.setText(date.format(DateTimeFormatter.ofPattern(stringFormat, locale)))
                dialog.updateSummary()
                Unit
            }

            5 -> {
                val shareText = driver as String
                val fragment = second as HomeFragment
                // Analytics is logged only when the fragment's activity is a MainActivity with a
                // non-null firebaseAnalytics; the share runs either way.
                var analytics: FirebaseAnalytics? = null
                val parentActivity = fragment.activity
                if (parentActivity is MainActivity) analytics = parentActivity.firebaseAnalytics
                if (analytics != null) {
                    val params = Bundle()
                    params.putString("origin", "in_app_message")
                    // "true" when shareText differs from the text in first, otherwise "false".
                    val changed = ((first as String) != shareText).toString()
                    params.putString("changed", changed)
                    analytics.logEvent("share_app", params)
                }
                // Opens a chooser for plain-text sharing; any failure to start it is recorded
                // through ErrorReporter instead of thrown.
                try {
                    val send = Intent("android.intent.action.SEND")
                    send.setType("text/plain")
                    send.putExtra("android.intent.extra.TEXT", shareText)
                    fragment.startActivity(Intent.createChooser(send, null))
                } catch (exception: Throwable) {
                    app.util.ErrorReporter.getInstance().recordException(exception)
                }
                Unit
            }

            // A day of the month picker was tapped (CalendarAdapter: first the page's holder, second the adapter).
            14 -> {
                val dayNumber = driver as Int
                val holder = first as CalendarDayViewHolder
                val index = holder.bindingAdapterPosition
                // Clicks are ignored while bindingAdapterPosition is -1.
                if (index != -1) {
                    val calendarAdapter = second as CalendarAdapter
                    // DateUtils turns the holder's adapter position into a year and month, and
                    // dayNumber then picks the day; a day outside that month makes atDay throw.
                    val d = YearMonth.of(DateUtils.yearOf(index), DateUtils.monthOf(index)).atDay(dayNumber)
                    calendarAdapter.dayClickListener.invoke(d)
                }
                Unit
            }

            else -> throw IllegalStateException("UiActionCallback kind $kind is not in the build")
        }
    }
}
