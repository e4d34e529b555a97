/*
 * Edits a Repeat rule in place inside a dialog. The rule holds a type from 1 to 4, an interval, a
 * start date and, for types 2 and 3, the chosen days of the week or month. onCreate fills in a
 * missing start date and interval, inflates the form, applies the stored type through
 * setRepeatType and then attaches listeners to the views. setRepeatType restyles the four type
 * options, shows the week or month picker and stores the picked days through saveSelectedDays.
 * saveSelectedDays writes those days into repeatInfo as a dash-delimited string and rebuilds the
 * summary. updateSummary reads the Repeat fields back and renders a sentence, worded in Portuguese
 * when the app locale is "pt" and in English otherwise.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import app.daily_tasks.R
import app.daily_tasks.databinding.RepeatFormBindingBase
import app.common.DispatchingFunction2
import app.daily_tasks.copy.ImeDoneListener
import listeners.StateFlowFactory
import D1.Repeat
import app.daily_tasks.util.AppUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Every change made in the dialog is written straight into the passed repeatState object.
 * weekStart must lie in 1..7, because DayOfWeek.of throws for any other value.
 */
class RepeatDialog(
    val dialogContext: Context,
    val repeatState: Repeat,
    val weekStart: Int,
    val onChangeListener: (Repeat) -> Unit
) : AppCompatDialog(dialogContext, 0) {
    /**
     * Assigned in onCreate. setRepeatType, saveSelectedDays and updateSummary all read it, so none
     * of them may run before the dialog is created.
     */
    lateinit var binding: RepeatFormBindingBase
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background lets the layout's own background show, and WRAP_CONTENT
        // sizes the window to the form.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val context = dialogContext

        binding = RepeatFormBindingBase.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Defaults are written back into the shared Repeat before any view reads it: today's date
        // in ISO yyyy-MM-dd form, and an interval of 1.
        if (repeatState.startDate == null) {
            repeatState.startDate = LocalDate.now().format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
            )
        }
        if (repeatState.repeatEvery == null) {
            repeatState.repeatEvery = 1
        }
        // SRC_IN keeps the shape of the scroll area's background drawable but replaces its colour
        // with the blended colour.
        binding.contentScroll.background?.colorFilter = PorterDuffColorFilter(
            AppUtils.getBlendedColor(context, 3), PorterDuff.Mode.SRC_IN)
        // Passing internal = true keeps the stored repeatInfo, so a weekly or monthly selection is
        // restored rather than reset; a missing type is shown as type 1.
        setRepeatType(repeatState.repeatType ?: 1, true)
        val repeatNumber = repeatState.repeatEvery
        binding.editText.setText(repeatNumber?.toString() ?: "1")
        // Moves the cursor to the end of the interval text so that typing adds to the number.
        binding.editText.setSelection(binding.editText.text?.length ?: 0)
        val startDay = if (repeatState.startDate != null) {
            LocalDate.parse(repeatState.startDate!!, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        } else {
            LocalDate.now()
        }
        // When the app has no locale list, index 0 yields null and English is used.
        val dateLocale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.ENGLISH
        val currentYear = startDay.year == LocalDate.now().year
        // The year is left out for dates in the current year
        val dateFormat = when (dateLocale.language) {
            "es", "it" -> if (currentYear) "d MMMM" else "d MMM yyyy"
            "pt" -> if (currentYear) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
            else -> if (currentYear) "MMMM d" else "MMM d, yyyy"
        }
        // With an English locale and a start date in the current year, "MMMM d" gives the full
        // month name followed by the day. A date in another year uses "MMM d, yyyy", which adds a
        // comma and the year.
        val date = startDay.format(DateTimeFormatter.ofPattern(dateFormat, dateLocale))
        binding.endView.text = date
        binding.editText.setOnEditorActionListener(ImeDoneListener(binding, 2))
        binding.editText.setOnKeyboardDismissed(DispatchingFunction2(binding, 6))
        binding.editText.addTextChangedListener(FieldWatcher(2, this, binding))

        // The six clickable rows share one listener class and are told apart by the index passed
        // as the second argument, 0 to 5.
        binding.subtitleView.setOnClickListener(ItemClickListener(this, 0))
        binding.summaryView.setOnClickListener(ItemClickListener(this, 1))
        binding.valueView.setOnClickListener(ItemClickListener(this, 2))
        binding.footerView.setOnClickListener(ItemClickListener(this, 3))
        binding.titleView.setOnClickListener(ItemClickListener(this, 4))
        binding.hintView.setOnClickListener(ItemClickListener(this, 5))


        context.let {
            val days = DayOfWeek.of(weekStart)
            // The week view takes its first column from weekStart, so the order of its days
            // matches the order used by the weekly summary.
            binding.repeatWeekView.weekStart = days
            binding.repeatWeekView.setOnSelectionChanged(BooleanCallback(this, 0))
            binding.repeatMonthView.setOnSelectionChanged(BooleanCallback(this, 1))
            
            binding.endView.setOnClickListener(StateFlowFactory(8, this, binding))
        }
    }
    
    /**
     * type selects one of four layouts: 1 and 4 show no day picker, 2 shows the week view and 3
     * shows the month view. internal = true means the call restores stored state, so repeatInfo is
     * kept and parsed. With false, the call comes from a user choice: picking the current type
     * again does nothing, and any other type clears repeatInfo.
     */
    fun setRepeatType(type: Int, internal: Boolean) {
        if (!internal && type == repeatState.repeatType) {
            // No change
            return
        }
        repeatState.repeatType = type
        val context = dialogContext
        
        // All four options and dividers are first reset to the unselected look, so only the branch
        // below decides which option appears chosen.
        binding.subtitleView.setBackgroundResource(R.drawable.background_repeat_unselected)
        binding.summaryView.setBackgroundResource(R.drawable.background_bottom_gray)
        binding.valueView.setBackgroundResource(R.drawable.background_bottom_gray)
        binding.footerView.setBackgroundResource(R.drawable.background_repeat_end_unselected)
        binding.subtitleView.setTextColor(AppUtils.resolveColor(context, R.color.custom_text_color_secondary))
        binding.summaryView.setTextColor(ContextCompat.getColor(context, R.color.custom_text_color_secondary))
        binding.valueView.setTextColor(ContextCompat.getColor(context, R.color.custom_text_color_secondary))
        binding.footerView.setTextColor(ContextCompat.getColor(context, R.color.custom_text_color_secondary))
        binding.headerDivider.visibility = View.GONE
        binding.middleDivider.visibility = View.GONE
        binding.footerDivider.visibility = View.GONE

        binding.repeatWeekView.visibility = View.GONE
        binding.repeatMonthView.visibility = View.GONE

        if (!internal) {
            repeatState.repeatInfo = null
        }
        when (type) {
            1 -> {
                binding.subtitleView.setBackgroundResource(R.drawable.background_repeat_start_selected)
                binding.subtitleView.setTextColor(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
                binding.middleDivider.visibility = View.VISIBLE
                binding.footerDivider.visibility = View.VISIBLE
                updateSummary()
            }
            2 -> {
                binding.summaryView.setBackgroundResource(R.drawable.background_repeat_selected)
                binding.summaryView.setTextColor(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
                binding.footerDivider.visibility = View.VISIBLE
                binding.repeatWeekView.visibility = View.VISIBLE
                if (internal) {
                    if (repeatState.repeatInfo != null) {
                        // Restoring parses repeatInfo into 7 flags; for example "-1-5-" marks
                        // Monday and Friday, since DayOfWeek values 1 and 5 map to indices 0 and
                        // 4.
                        val selected = parseSelectedDays(7, repeatState.repeatInfo!!)
                        binding.repeatWeekView.selectedDays = selected
                    }
                }
                // Writes whatever the week view now holds back into repeatInfo. After a user
                // switch, this stores the view's existing selection, or null if it has none.
                saveSelectedDays(binding.repeatWeekView.selectedDays)
                if (repeatState.repeatInfo == null) {
                    // If no day ended up selected, today is picked. Its ordinal (Monday = 0)
                    // matches the index that value n maps to (n - 1). The array is changed in
                    // place, so the view is invalidated to redraw it and the selection is saved
                    // again.
                    val selectedDay = LocalDate.now().dayOfWeek.ordinal
                    binding.repeatWeekView.selectedDays[selectedDay] = true
                    binding.repeatWeekView.invalidate()
                    saveSelectedDays(binding.repeatWeekView.selectedDays)
                }
            }
            3 -> {
                binding.valueView.setBackgroundResource(R.drawable.background_repeat_selected)
                binding.valueView.setTextColor(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
                binding.headerDivider?.visibility = View.VISIBLE
                binding.repeatMonthView?.visibility = View.VISIBLE
                if (internal) {
                    if (repeatState.repeatInfo != null) {
                        // The month picker uses 32 slots; slot 32 (index 31) is the entry that the
                        // summary reads as the last day of the month.
                        val selected = parseSelectedDays(32, repeatState.repeatInfo!!)
                        binding.repeatMonthView.selectedDays = selected
                    }
                }
                saveSelectedDays(binding.repeatMonthView.selectedDays)
                if (repeatState.repeatInfo == null) {
                    val selectedDay = LocalDate.now().dayOfMonth
                    // dayOfMonth runs from 1 to 31, so subtracting 1 gives an index from 0 to 30,
                    // and the last-day slot is never chosen automatically.
                    binding.repeatMonthView.selectedDays[selectedDay - 1] = true
                    binding.repeatMonthView.invalidate()
                    saveSelectedDays(binding.repeatMonthView.selectedDays)
                }
            }
            4 -> {
                binding.footerView.setBackgroundResource(R.drawable.background_repeat_end_selected)
                binding.footerView.setTextColor(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
                binding.headerDivider.visibility = View.VISIBLE
                binding.middleDivider.visibility = View.VISIBLE
                updateSummary()
            }
        }
    }
    
    /**
     * Day numbers start at 1, so index i becomes i + 1. For example, [true, false, true] builds
     * "1-3-", which is stored as "-1-3-". An all-false array stores null, which updateSummary
     * shows as "no days". The summary is refreshed after each save.
     */
    fun saveSelectedDays(selection: BooleanArray) {
        val buffer = StringBuilder()
        for ((index, day) in selection.withIndex()) {
            val value = index + 1
            if (day) {
                buffer.append("$value-")
            }
        }
        // Stored as "-1-3-" so that every day can be matched as "-n-"
        repeatState.repeatInfo = if (!buffer.isBlank()) {
            "-$buffer"
        } else {
            null
        }
        updateSummary()
    }
    
    /**
     * Exits silently when there is no start date or type. A null interval shows the no-actions
     * message, and a weekly or monthly rule with no days shows the no-days message; both messages
     * use the secondary text colour. Otherwise the text is built from the plural for the interval,
     * a list of days for type 2 or 3, and the formatted start date.
     */
    fun updateSummary() {
        val startDate = repeatState.startDate ?: return
        val repeatType = repeatState.repeatType ?: return
        val repeatEvery = repeatState.repeatEvery
        val repeatInfo = repeatState.repeatInfo
        val context = dialogContext
        if (repeatEvery == null) {
            binding.repeatView.text = context.getString(R.string.repeat_no_actions)
            binding.repeatView.setTextColor(AppUtils.resolveThemeColor(context, R.attr.colorTextSecondary))
            return
        }
        // Weekly and monthly repeats need at least one selected day
        if ((repeatType == 2 || repeatType == 3)
            && repeatInfo == null) {
            binding.repeatView.text = context.getString(R.string.repeat_no_days)
            binding.repeatView.setTextColor(AppUtils.resolveThemeColor(context, R.attr.colorTextSecondary))
            return
        }
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.ENGLISH
        val summary = StringBuilder()
        // The interval serves both as the plural quantity and as the format argument. Any type
        // other than 1 to 4 falls back to the resource used for type 1.
        summary.append(context.resources.getQuantityString(
            when (repeatType) {
                1 -> R.plurals.repeat_daily
                2 -> R.plurals.repeat_weekly
                3 -> R.plurals.repeat_monthly
                4 -> R.plurals.repeat_yearly
                else -> R.plurals.repeat_daily
            }, repeatEvery, repeatEvery)
        )
        when (repeatType) {
            2 -> {
                if (locale.language == "pt") {
                    summary.append(" na ")
                } else {
                    summary.append(" on ")
                }
                // For "-1-3-", split gives ["", "1", "3", ""], so there are 4 parts and dayCount
                // is 2.
                val itemCount = repeatInfo!!.split("-").size
                // The leading and trailing '-' add two empty parts
                val dayCount = itemCount - 2
                var index = 0
                val maxDays = 7
                // Days are walked in week order starting from weekStart. DayOfWeek.plus wraps past
                // Sunday, so weekStart 7 lists Sunday first and Saturday last.
                for (i in 0 until maxDays) {
                    val day = DayOfWeek.of(weekStart).plus(i.toLong())
                    val value = day.value
                    if (repeatInfo.contains("-$value-")) {
                        // The last matched day is joined with "and" (or "e"), and earlier days
                        // with commas. For "-1-3-" with weekStart 1, English gives "Mon and Wed".
                        if (dayCount > 1 && index == dayCount - 1) {
                            if (locale.language == "pt") {
                                summary.append(" e ")
                            } else {
                                summary.append(" and ")
                            }
                        } else {
                            if (index > 0) {
                                summary.append(", ")
                            }
                        }
                        summary.append(day.getDisplayName(TextStyle.SHORT, locale))
                        index++
                    }
                }
            }
            3 -> {
                // Days are listed in stored order, which is ascending because saveSelectedDays
                // walks the array in order.
                val monthDays = repeatInfo!!.split("-")
                // Day 32 stands for the last day of the month
                val includeLastDay = repeatInfo.contains("-32-")
                if (locale.language == "pt") {
                    summary.append(" no ")
                } else {
                    summary.append(" on the ")
                }
                for ((index, day) in monthDays.withIndex()) {
                    val dayNumber = day.toIntOrNull() ?: continue
                    if (dayNumber == 32) {
                        continue
                    }
                    // Index monthDays.size - 2 holds the last number. When 32 is present, that
                    // last number is 32, which is skipped, so every real day is joined by commas.
                    // Example: "-1-5-" gives ["", "1", "5", ""], and English yields "1st and the
                    // 5th day".
                    if (!includeLastDay && (monthDays.size > 3 && index == monthDays.size - 2)) {
                        if (locale.language == "pt") {
                            summary.append(" e ")
                        } else {
                            summary.append(" and the ")
                        }
                    } else {
                        // Index 0 is the empty part before the first '-'
                        if (index > 1) {
                            summary.append(", ")
                        }
                    }
                    if (locale.language == "pt") {
                        summary.append("${dayNumber}º")
                    } else {
                        // English ordinal number
                        val suffix = AppUtils.ordinalSuffix(dayNumber)
                        summary.append("$dayNumber$suffix")
                    }
                }
                // "-32-" on its own splits into three parts and gives "on the last day". With
                // other days it gives, for example, "1st, 5th and the last day".
                if (includeLastDay) {
                    if (monthDays.size > 3) {
                        if (locale.language == "pt") {
                            summary.append(" e último dia")
                        } else {
                            summary.append(" and the last day")
                        }
                    } else {
                        if (locale.language == "pt") {
                            summary.append("último dia")
                        } else {
                            summary.append("last day")
                        }
                    }
                } else {
                    if (locale.language == "pt") {
                        summary.append(" dia")
                    } else {
                        summary.append(" day")
                    }
                }
            }
        }
        // startDate must be in yyyy-MM-dd form; any other text makes LocalDate.parse throw.
        // onCreate and the Repeat source are expected to provide that form.
        val date = LocalDate.parse(startDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        val dateLocale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.ENGLISH
        val currentYear = date.year == LocalDate.now().year
        // The year is left out for dates in the current year
        val dateFormat = when (dateLocale.language) {
            "es", "it" -> if (currentYear) "d MMMM" else "d MMM yyyy"
            "pt" -> if (currentYear) "d 'de' MMMM" else "d 'de' MMM 'de' yyyy"
            else -> if (currentYear) "MMMM d" else "MMM d, yyyy"
        }
        val formatted = date.format(DateTimeFormatter.ofPattern(dateFormat, dateLocale))
        if (locale.language == "pt") {
            summary.append(" a partir de ".plus(formatted))
        } else {
            summary.append(" starting from ".plus(formatted))
        }
        binding.repeatView.text = summary
        // The accent colour marks a complete rule, as opposed to the secondary colour used by the
        // two incomplete messages above.
        val colorAccent = ContextCompat.getColor(context, R.color.custom_text_color_accent)
        binding.repeatView.setTextColor(colorAccent)
    }
    
    companion object {
        /**
         * Ignores empty parts, parts that are not numbers and numbers outside 1..length, and sets
         * index n - 1 for each remaining n. An empty string returns all false. Duplicate numbers
         * only set the same flag again.
         */
        fun parseSelectedDays(length: Int, repeatInfo: String): BooleanArray {
            var selected = BooleanArray(length)
            val parts = repeatInfo.split("-")
            for (part in parts) {
                val number = part.toIntOrNull() ?: continue
                val day = number.toInt()
                if (day in 1..length) {
                    selected[day - 1] = true
                }
            }
            return selected
        }
    }

}
