/*
 * Shows a month-picker dialog whose pager has one page per month from January 2000 through
 * December 2099. selectedDate is the shared state. showMonth updates it, the header label, the
 * pager position and the CalendarAdapter's copy, and shiftMonth steps it by one month through
 * showMonth. onCreate must run first, because showMonth uses binding and monthAdapter. The four
 * header views get MonthButtonListener instances that differ only by an index from 0 to 3. An
 * optional note is shown under a divider.
 */
package app.dialogs

import app.daily_tasks.R
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.app.AppCompatDelegate
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.anim.CalendarAdapter
import app.common.DispatchingFunction
import app.daily_tasks.databinding.ImageScrollBindingBase
import app.daily_tasks.util.AppUtils
import app.format.DateFormatUtils
import app.ui.touch.TouchItemAnimator
import java.time.LocalDate
import java.util.Locale

/**
 * initialSelection becomes the adapter's firstDayOfWeek, and selectedDate starts as today unless a
 * date is passed in.
 */
class MonthPickerDialog(
    private val context: Context,
    val initialSelection: Int,
    val note: String?,
    var selectedDate: LocalDate = LocalDate.now(),
    val callback: (Any?) -> Any?
) : AppCompatDialog(context, 0) {
    /**
     * Both binding and monthAdapter are lateinit and are set in onCreate.
     */
    lateinit var binding: ImageScrollBindingBase
    lateinit var monthAdapter: CalendarAdapter
    val positiveText: String = context.getString(R.string.month_picker_done)

    /**
     * plusMonths clamps the day to the end of the target month. The result then moves to today's
     * day when it lands in the current month, and to day 1 otherwise. Example: with 15 March
     * selected and today being 10 April, going forward gives 10 April, and going back from there
     * gives 1 March.
     */
    public fun shiftMonth(forward: Boolean) {
        var sourceDate: LocalDate = this.selectedDate.plusMonths(if (forward) 1L else -1L)
        val today = LocalDate.now()
        val targetDay: Int = if (today.year == sourceDate.getYear() && today.monthValue == sourceDate.getMonthValue())
            today.dayOfMonth
        else
            1
        this.showMonth(sourceDate.withDayOfMonth(targetDay), true)
    }

    /**
     * Dates before 2000 or after 2099 are ignored entirely, so no state, label or page changes.
     * For the current year the label shows only the full month name; other years show the
     * abbreviated month and the year, and Portuguese adds "de" between them.
     */
    public fun showMonth(date: LocalDate, smooth: Boolean) {
        // The pager only covers the years 2000 to 2099
        if (2000 <= date.year && date.year < 2100) {
            // This is the only place selectedDate is changed. March 2025, for example, becomes
            // page (2025 - 2000) * 12 + 3 - 1 = 302.
            this.selectedDate = date
            // Uses the first per-app locale, falling back to English when the app locale list is
            // empty.
            val locale: Locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
            val pattern: String =
                if (DateFormatUtils.isLanguage("es", locale)) {
                    if (date.year != LocalDate.now().year) "MMM yyyy" else "MMMM"
                } else if (DateFormatUtils.isLanguage("it", locale)) {
                    if (date.year != LocalDate.now().year) "MMM yyyy" else "MMMM"
                } else if (DateFormatUtils.isLanguage("pt", locale)) {
                    if (date.year != LocalDate.now().year) "MMM 'de' yyyy" else "MMMM"
                } else {
                    if (date.year != LocalDate.now().year) "MMM yyyy" else "MMMM"
                }
            this.binding.thirdLabel.text = DateFormatUtils.formatDate(pattern, locale, date, "format(...)")
            // Page index counts months from January 2000
            this.binding.viewPager.setCurrentItem((this.selectedDate.year - 2000) * 12 + this.selectedDate.monthValue - 1, smooth)
            // The adapter's date is updated to the dialog's new date, and refresh() is called on
            // the adapter.
            this.monthAdapter.selectedDate = this.selectedDate
            this.monthAdapter.refresh()
        }
    }

    protected override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        this.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        this.getWindow()?.setLayout(-2, -2)
        val inflater = LayoutInflater.from(this.context)
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_date_picker, null, false)

        this.setContentView(this.binding.getRoot())

        val blendedColor = AppUtils.getBlendedColor(this.context, 3)
        // The adapter must exist and be attached before showMonth runs at the end of setup.
        this.monthAdapter = CalendarAdapter(true, true, blendedColor, DispatchingFunction(this, 9)).apply {
            this.firstDayOfWeek = this@MonthPickerDialog.initialSelection
        }
        this.binding.viewPager.adapter = this.monthAdapter
        (this.binding.viewPager.getChildAt(0) as RecyclerView).itemAnimator = TouchItemAnimator()
        (this.binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = 2

        // Register the page change callback with the pager
        val callback = DispatchingCallback(this, 0)
        // The page change callback is registered with the pager.
        this.binding.viewPager.registerOnPageChangeCallback(callback)

        // Each header view gets the same listener type, distinguished by the index 0 to 3.
        this.binding.secondaryImage.setOnClickListener(MonthButtonListener(this, 0))
        this.binding.primaryImage.setOnClickListener(MonthButtonListener(this, 1))
        this.binding.firstLabel.setOnClickListener(MonthButtonListener(this, 2))
        this.binding.secondLabel.setOnClickListener(MonthButtonListener(this, 3))

        // Jumps to the initial month without animation. An initial date outside 2000–2099 leaves
        // the pager on its default page and the header label unset.
        this.showMonth(this.selectedDate, false)

        val background = this.binding.contentScroll.getBackground()
        background?.setColorFilter(PorterDuffColorFilter(blendedColor, PorterDuff.Mode.SRC_IN))

        this.binding.secondLabel.text = this.positiveText
        // Index 0 here is View.VISIBLE, so the note and its divider appear only when a note is
        // given.
        if (this.note != null) {
            this.binding.fourthLabel.setVisibility(0)
            this.binding.divider.setVisibility(0)
            this.binding.fourthLabel.text = this.note
        }
    }
}
