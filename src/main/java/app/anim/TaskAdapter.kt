/*
 * Binds paged RTask routines into a detail row with a repeat summary, time, step count, category
 * label and priority icon. One expression builds the repeat summary. It contains the repeat
 * interval and unit, the start date formatted for the app's first locale, and then the weekdays
 * for weekly repeats or the days of the month for monthly ones. It falls back to no_repeat when
 * data is missing. colorMode and mode are only handed to each RoutineHolder at creation. The
 * holder's count sets the weekday order, and its timeFormat sets the time text.
 */
package app.anim

import app.daily_tasks.R
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.callbacks.TaskCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.daily_tasks.databinding.ItemDetailBaseBinding
import app.daily_tasks.util.formatTime12h
import app.daily_tasks.util.getCategoryIconRes
import app.daily_tasks.util.getPriorityIcon
import app.daily_tasks.util.resolveThemeColor
import D1.RTask
import app.time.DateFormatUtils
import app.ui.adapters.BaseViewHolder
import app.ui.holders.RoutineHolder
import app.ui.holders.TaskStepClickListener
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class TaskAdapter(val colorMode: Int, val mode: Int, val callback: TaskCallback) : PagingDataAdapter<RTask, BaseViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val holder = holder as RoutineHolder
        val item = getItem(position)
        val binding = holder.binding
        // A null paging placeholder leaves the row unbound, after the holder and binding have been
        // looked up.
        item ?: return
        binding.setData(item)
        val startDate = item.startDate
        val repeatType = item.repeatType
        val repeatEvery = item.repeatEvery
        val repeatInfo = item.repeatInfo
        // The summary needs startDate, repeatType and repeatEvery. Weekly (2) and monthly (3)
        // repeats also need repeatInfo. If any of these is missing, the title falls back to
        // no_repeat.
        val title = (if (startDate != null && repeatType != null && repeatEvery != null && ((repeatType != 2 && repeatType != 3) || repeatInfo != null)) {
            StringBuilder().apply {
                append(repeatEvery)
                // Types 1, 2 and 3 select days, weeks and months. Any other type is shown as
                // years.
                append(when (repeatType) {
                    1 -> {
                        binding.tertiaryText.context.getString(R.string.days)
                    }
                    2 -> {
                        binding.tertiaryText.context.getString(R.string.weeks)
                    }
                    3 -> {
                        binding.tertiaryText.context.getString(R.string.months)
                    }
                    else -> {
                        binding.tertiaryText.context.getString(R.string.years)
                    }
                })

                val locale = Locale.ENGLISH
                // startDate must be in yyyy-MM-dd form. It is parsed with the English locale,
                // whatever the display locale is.
                val date = DateFormatUtils.parseDate("yyyy-MM-dd", locale, startDate, "parse(...)")
                val locale1 = AppCompatDelegate.getApplicationLocales()[0] ?: locale
                val isThisYear = date.year == LocalDate.now().year
                // Spanish and Italian put the day first, Portuguese adds 'de', and all other
                // languages put the month first. The year appears only when the start date falls
                // outside the current year.
                val pattern = if (DateFormatUtils.isLanguage("es", locale1)) {
                    if (isThisYear) "d MMM" else "d MMM yyyy"
                } else if (DateFormatUtils.isLanguage("it", locale1)) {
                    if (isThisYear) "d MMM" else "d MMM yyyy"
                } else if (DateFormatUtils.isLanguage("pt", locale1)) {
                    if (isThisYear) "d 'de' MMM" else "d 'de' MMM 'de' yyyy"
                } else {
                    if (isThisYear) "MMM d" else "MMM d, yyyy"
                }
                append(", ${date.format(DateTimeFormatter.ofPattern(pattern, locale1))}")
                if (repeatType == 2) {
                    // Walks seven days starting at DayOfWeek.of(holder.count), which needs a count
                    // from 1 to 7, so the list starts on that day and wraps around the week. With
                    // count 7 and repeatInfo "-1-3-", Sunday is skipped, and Monday and Wednesday
                    // are appended as short names.
                    val i = 0..6
                    i.forEach { d ->
                        val day = DayOfWeek.of(holder.count).plus(d.toLong())
                        if (repeatInfo!!.contains("-${day.value}-")) {
                            append(
                                    ", ${
                                        day.getDisplayName(
                                                TextStyle.SHORT, AppCompatDelegate.getApplicationLocales()[0] ?: Locale.ENGLISH
                                        )
                                    }"
                            )
                        }
                    }
                } else if (repeatType == 3) {
                    // Splitting "-5-32-" gives empty, 5, 32 and empty. The empty parts fail
                    // toIntOrNull, 5 is appended, and 32 is held back so that last_day is appended
                    // once at the end.
                    val repeatDaysNoK = repeatInfo!!.split("-")
                    val hasLastDay = repeatInfo.contains("-32-")
                    repeatDaysNoK.forEach { day ->
                        val integer = day.toIntOrNull()
                        if (integer != null) {
                            val parseInt = integer.toInt()
                            if (parseInt != 32) {
                                append(", $parseInt")
                            }
                        }
                    }
                    if (hasLastDay) {
                        append(", ")
                        append(binding.tertiaryText.context.getString(R.string.last_day))
                    }
                }
            }.toString().let { if (it.isBlank()) null else it }
        } else {
            null
        }) ?: binding.tertiaryText.context.getString(R.string.no_repeat)
        binding.setTitle(title)

        // The time is formatted through the holder's timeFormat. The footer is hidden below when
        // item.time is null.
        binding.setFooter(holder.timeFormat.formatTime12h(item.time))
        binding.setSubtitle(if (item.steps < 1) null else item.steps.toString())
        binding.secondaryText.visibility = if (item.details == null) View.GONE else View.VISIBLE
        binding.footerText.visibility = if (item.time == null) View.GONE else View.VISIBLE
        // Reads the subtitle set two lines above, so these calls must stay in this order.
        binding.extraText.visibility = if (binding.subtitle == null) View.GONE else View.VISIBLE
        binding.primaryText.visibility = if (item.categoryName == null) View.GONE else View.VISIBLE
        // With no category color the label uses text_secondary. Otherwise the theme color is
        // resolved from the category's resource. The tint below is applied to a mutated drawable
        // so that other users of that drawable keep their color.
        val color = (if (item.categoryColor == null) ContextCompat.getColor(binding.primaryText.context, R.color.text_secondary) else binding.primaryText.context.resolveThemeColor(
                item.categoryColor.getCategoryIconRes()!!
        ))
        binding.primaryText.setTextColor(color)
        binding.primaryText.compoundDrawables.getOrNull(0)?.mutate()?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.icon.setImageResource(item.priority.getPriorityIcon())
        // Only the whole row gets a click listener here, a TaskStepClickListener.
        binding.rootLayout.setOnClickListener(TaskStepClickListener(holder, item, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder = RoutineHolder(
            ItemDetailBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            callback,
            colorMode,
            this@TaskAdapter.mode
        )
        return viewHolder
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DiffCallback(9) as DiffUtil.ItemCallback<RTask>
    }
}
