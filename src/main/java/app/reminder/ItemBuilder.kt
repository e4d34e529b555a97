/*
 * Holds a mutable task draft (title, time text, repeat fields, category, priority, done flag) and
 * turns it into one of three entity types or into a list of DetailItem chips. Every entity gets
 * the constructor's timestamp as its taskId. Each setter writes only when a value differs and
 * returns whether it did, so callers can skip a rebuild when nothing changed. buildItems reads the
 * same fields together with context, timeFormat and firstDayOfWeek to render text. The members
 * below the chip builder only forward to these fields, setters and converters under other names.
 */
package app.reminder

import app.daily_tasks.R
import android.content.Context
import dateformat.DateFormatUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import locale.AppContext
import model.DetailItem
import D1.RTask
import D1.STask
import D1.Task
import app.daily_tasks.util.AppUtils

/**
 * timestamp becomes every entity's taskId and the id property. label must be non-null before
 * toUpdateEntity is called. firstDayOfWeek must be a DayOfWeek number from 1 to 7 or buildItems
 * throws for weekly repeats.
 */
class ItemBuilder(
    val timestamp: Long,
    val label: String?,
    val context: Context,
    val firstDayOfWeek: Int,
    val timeFormat: Int
) {

    var title: String? = null
    var subtitle: String? = null
    var notes: String? = null
    var dateText: String? = null
    /**
     * Holds the repeat interval that buildItems prints before the unit, as repeatEvery and the
     * setRepeat and setTime aliases show.
     */
    var month: Int? = null
    /**
     * Repeat kind read by buildItems: 1 is days, 2 is weeks, 3 is months, and any other non-null
     * value is years.
     */
    var kind: Int? = null
    /**
     * Day numbers wrapped in dashes, such as "-1-3-". They are weekday values for kind 2 and days
     * of the month for kind 3, where 32 adds the last-day label.
     */
    var days: String? = null
    var reminderId: Long? = null
    var extra: String? = null
    var resId: Int? = null
    var flag: Boolean? = null

    /**
     * The two values are compared and written as a pair, so changing either one rewrites both and
     * returns true.
     */
    fun setReminderIdAndExtra(id: Long?, newExtra: String?): Boolean {
        if (reminderId == id && extra == newExtra) return false
        reminderId = id
        extra = newExtra
        return true
    }

    fun setResId(newResId: Int?): Boolean {
        if (resId == newResId) return false
        resId = newResId
        return true
    }

    fun setDateFields(
        newDateText: String?,
        newMonth: Int?,
        newKind: Int?,
        newDays: String?
    ): Boolean {
        // All four repeat fields are compared together, and any single difference rewrites all
        // four.
        if (dateText == newDateText && month == newMonth && kind == newKind && days == newDays) {
            return false
        }
        dateText = newDateText
        month = newMonth
        kind = newKind
        days = newDays
        return true
    }

    fun setNotes(newNotes: String?): Boolean {
        if (notes == newNotes) return false
        notes = newNotes
        return true
    }

    fun toEventEntity(): RTask {
        val entity = RTask(
            title,
            subtitle,
            notes,
            dateText,
            month,
            kind,
            days,
            reminderId,
            extra, null, resId, 0
        )
        // taskId is set after construction because the constructor takes no id argument.
        entity.taskId = timestamp
        return entity
    }

    fun toTaskEntity(): STask {
        val entity = STask(
            title,
            subtitle,
            reminderId,
            null,
            null,
            resId,
            flag ?: false,
            0,
            0
        )
        entity.taskId = timestamp
        return entity
    }

    fun toNoteEntity(type: String?): Task {
        val entity = Task(
            title,
            subtitle,
            type!!,
            null,
            reminderId, extra, null,
            resId,
            flag ?: false
        )
        entity.taskId = timestamp
        return entity
    }

    /**
     * Unlike toNoteEntity, this variant carries notes and takes its type string from label. The
     * label!! throws when label is null.
     */
    fun toUpdateEntity(): Task {
        val entity = Task(
            title,
            subtitle,
            label!!,
            notes,
            reminderId, extra, null,
            resId,
            flag ?: false
        )
        entity.taskId = timestamp
        return entity
    }

    /**
     * Chips are added in order 1 time, 2 date and repeat, 3 category, 4 priority. Each chip is
     * added only when its backing field is non-null, but chips 2 and 4 can still carry null text.
     */
    fun buildItems(): List<DetailItem> {
        val output = mutableListOf<DetailItem>()
        val ctx = context

        // 1) Nota (time)
        notes?.let { note ->
            val formatted = AppUtils.formatTime12h(timeFormat, note)
            output.add(DetailItem(1, formatted))
        }

        // 2) Date / recurrence
        val repeatKind = kind
        if (repeatKind != null) {
            val date = dateText
            val count = month
            val weekdays = days
            var dateLine: String?
            if (date != null && count != null && (repeatKind != 2 && repeatKind != 3 || weekdays != null)) {
                val builder = StringBuilder()
                // The count goes straight before the unit string with no separator added here.
                builder.append(count)
                // Unit label that belongs to the repeat kind
                builder.append(
                    when (repeatKind) {
                        1 -> ctx.getString(R.string.days)
                        2 -> ctx.getString(R.string.weeks)
                        3 -> ctx.getString(R.string.months)
                        else -> ctx.getString(R.string.years)
                    }
                )
                // dateText must be in the yyyy-MM-dd form.
                val parsedDate = DateFormatUtils.parseDate("yyyy-MM-dd", Locale.ENGLISH, date, "parse(...)")
                val locale = AppContext.getApplicationLocales().locales.get(0) ?: Locale.ENGLISH
                // The year is left out when the date falls in the current year. For example,
                // English gives "MMM d" for this year and "MMM d, yyyy" for any other year.
                val sameYear = parsedDate.year == LocalDate.now().year
                val pattern = when {
                    DateFormatUtils.matchesLanguage("es", locale) -> if (sameYear) "d MMM" else "d MMM yyyy"
                    DateFormatUtils.matchesLanguage("it", locale) -> if (sameYear) "d MMM" else "d MMM yyyy"
                    DateFormatUtils.matchesLanguage("pt", locale) ->
                        if (sameYear) "d 'de' MMM" else "d 'de' MMM 'de' yyyy"
                    else -> if (sameYear) "MMM d" else "MMM d, yyyy"
                }
                val formattedDate = parsedDate.format(DateTimeFormatter.ofPattern(pattern, locale))
                builder.append(", " + formattedDate)
                if (repeatKind == 2) {
                    // Weekday names appear in week order starting from firstDayOfWeek, not in
                    // stored order. For example, with firstDayOfWeek 7 and days "-1-7-", Sunday
                    // (value 7) is checked first, so the output is ", Sun, Mon".
                    for (offset in 0 until 7) {
                        val day = DayOfWeek.of(firstDayOfWeek).plus(offset.toLong())
                        // Each value is matched with a dash on both sides, so the stored string
                        // needs a leading and a trailing dash for its first and last days to
                        // match.
                        if (weekdays!!.contains("-" + day.value + "-")) {
                            val dayLocale = AppContext.getApplicationLocales().locales.get(0) ?: Locale.ENGLISH
                            builder.append(", " + day.getDisplayName(TextStyle.SHORT, dayLocale))
                        }
                    }
                } else if (repeatKind == 3) {
                    // Splitting on dashes leaves empty strings at both ends, and toIntOrNull drops
                    // them. For example, "-5-32-" yields ", 5" and then the last-day label.
                    val parts = weekdays!!.split("-")
                    // 32 is not a day number but marks an extra label
                    val hasMarker = weekdays.contains("-32-")
                    for (part in parts) {
                        val dayOfMonth = part.toIntOrNull()
                        if (dayOfMonth != null && dayOfMonth != 32) {
                            builder.append(", " + dayOfMonth)
                        }
                    }
                    if (hasMarker) {
                        builder.append(", ")
                        builder.append(ctx.getString(R.string.last_day))
                    }
                }
                dateLine = builder.toString()
                if (dateLine.isBlank()) {
                    dateLine = null
                }
            } else {
                dateLine = null
            }
            // Chip 2 is added whenever kind is non-null, even when its text is null.
            output.add(DetailItem(2, dateLine))
        }

        // 3) Extra
        extra?.let { output.add(DetailItem(3, it)) }

        // 4) Priority label
        resId?.let { priority ->
            val label = AppUtils.getPriorityLabel(priority)?.let { ctx.getString(it) }
            output.add(DetailItem(4, label))
        }

        return output.toList()
    }

    // The draft under the names the task sheet and its jobs read it by.
    val id: Long get() = timestamp
    val date: String? get() = label
    val isDone: Boolean? get() = flag

    /** The draft as a task (type 1), as a routine (type 2). */
    fun toReminder(): Task = toUpdateEntity()
    /**
     * This no-argument overload returns the RTask from toEventEntity, while the overload taking a
     * type builds a Task.
     */
    fun toNoteEntity(): RTask = toEventEntity()
    fun toTask(): RTask = toEventEntity()

    fun setPriority(priority: Int?): Boolean = setResId(priority)
    fun setCategory(name: String?, id: Long?): Boolean = setReminderIdAndExtra(id, name)
    /**
     * Arguments are reordered for setDateFields. For example, setRepeat(2, 3, "-1-", d) sets kind
     * 2, month 3, days "-1-" and dateText d.
     */
    fun setRepeat(type: Int?, interval: Int?, days: String?, date: String?): Boolean = setDateFields(date, interval, type, days)

    /** The chip setters (1 time, 2 date and repeat, 3 category, 4 priority) under the names the chips clear them by. */
    fun setDate(time: String?): Boolean = setNotes(time)
    fun setTime(date: String?, interval: Int?, type: Int?, days: String?): Boolean = setDateFields(date, interval, type, days)
    /**
     * This overload differs from the four-argument setRepeat only by its parameter list and sets
     * the category id and name.
     */
    fun setRepeat(categoryId: Long?, category: String?): Boolean = setReminderIdAndExtra(categoryId, category)
    fun setReminder(priority: Int?): Boolean = setResId(priority)

    // The draft's fields under the names the new-task sheet clears them by.
    var repeatEvery: Int?
        get() = month
        set(value) { month = value }
    var repeatInfo: String?
        get() = days
        set(value) { days = value }
    var reminderLabel: String?
        get() = extra
        set(value) { extra = value }
    var resLabel: Boolean?
        get() = flag
        set(value) { flag = value }

    /** Clears every field and returns the (empty) chips. */
    fun withDefaults(): List<DetailItem> = withDefaults(this)

    companion object {
        // Overwrites every field with the given arguments, null by default, and then rebuilds the
        // chips. With all defaults the list is empty, because every chip needs a non-null field.
        fun withDefaults(
            builder: ItemBuilder,
            title: String? = null,
            subtitle: String? = null,
            notes: String? = null,
            dateText: String? = null,
            month: Int? = null,
            kind: Int? = null,
            days: String? = null,
            reminderId: Long? = null,
            extra: String? = null,
            resId: Int? = null
        ): List<DetailItem> {
            builder.title = title
            builder.subtitle = subtitle
            builder.notes = notes
            builder.dateText = dateText
            builder.month = month
            builder.kind = kind
            builder.days = days
            builder.reminderId = reminderId
            builder.extra = extra
            builder.resId = resId
            // flag has no parameter, so it is always cleared.
            builder.flag = null
            return builder.buildItems()
        }
    }
}
