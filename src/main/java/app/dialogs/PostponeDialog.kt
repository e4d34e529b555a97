/*
 * Lets the user pick a postponed time as an offset from a fixed starting dateTime, using a slider
 * or preset chips. onCreate inflates the binding that applyOffset and updateLabel write to, so it
 * must run before either of them. applyOffset recomputes selectedTime and refreshes the date-time
 * label. select keeps one chip highlighted through selectedView. minutesFor and formatDuration
 * split a slider position into hours and minutes.
 */
package app.dialogs

import app.daily_tasks.R
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.background.DurationLabels
import app.daily_tasks.PostponeActivity
import app.daily_tasks.copy.ClickAction
import app.daily_tasks.databinding.PostponeDialogBinding
import app.daily_tasks.util.AppUtils
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDelegate
import app.ads.PostponeCallback
import text.DateFormatUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class PostponeDialog(
    val activity: PostponeActivity,
    val dateTime: LocalDateTime,
    val flags: Int,
    val listener: PostponeCallback,
    val callback: () -> Unit
) : AppCompatDialog(activity, 0) {

    /**
     * Set in onCreate; reading it earlier, as applyOffset and updateLabel do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PostponeDialogBinding
    val accentColor = AppUtils.themeColor(activity, 3)
    var selectedView: TextView? = null
    var selectedTime: LocalDateTime = dateTime

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding = PostponeDialogBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)

        binding.header.background?.colorFilter = PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN)

        binding.btnPostpone.setOnClickListener(PostponeClickListener(this, binding, 0))
        binding.btnCancel.setOnClickListener(ClickAction(this, 6))

        binding.slider.setLabelFormatter(DurationLabels(this, 17))
        binding.slider.addOnChangeListener(PostponeSliderListener(this, binding, 0))

        // Starts with the 1h chip highlighted and slider position 6, which formatDuration reads as
        // 1 hour 0 minutes, so chip, slider and label agree.
        select(binding.txt1h)
        applyOffset(1L, 6.0f, 0L)

        binding.txtPreset5.setOnClickListener(PostponeClickListener(this, binding, 5))
        binding.txtPreset6.setOnClickListener(PostponeClickListener(this, binding, 6))
        binding.txtPreset7.setOnClickListener(PostponeClickListener(this, binding, 7))
        binding.txtPreset8.setOnClickListener(PostponeClickListener(this, binding, 8))
        binding.txt1h.setOnClickListener(PostponeClickListener(this, binding, 1))
        binding.txtPreset2.setOnClickListener(PostponeClickListener(this, binding, 2))
        binding.txtPreset3.setOnClickListener(PostponeClickListener(this, binding, 3))
        binding.txtPreset4.setOnClickListener(PostponeClickListener(this, binding, 4))
    }

    /**
     * Always adds to the original dateTime, never to selectedTime, so repeated calls replace the
     * offset instead of stacking; e.g. dateTime 22:30 with hours 2 and minutes 15 gives 00:45 the
     * next day.
     */
    fun applyOffset(hours: Long, sliderValue: Float, minutes: Long) {
        binding.slider.value = sliderValue
        selectedTime = dateTime.plusHours(hours).plusMinutes(minutes)
        updateLabel()
    }

    fun updateLabel() {
        // Compared against dateTime's date, not today's: a 22:30 start moved by two hours gets the
        // tomorrow string, and anything two or more days on gets a formatted date.
        val datePart = when {
            dateTime.toLocalDate() == selectedTime.toLocalDate() -> activity.getString(R.string.today)
            dateTime.toLocalDate().plusDays(1) == selectedTime.toLocalDate() -> activity.getString(R.string.tomorrow)
            else -> selectedTime.toLocalDate().format(
                DateTimeFormatter.ofPattern(
                    localizedDateFormat(selectedTime.toLocalDate()),
                    AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
                )
            )
        }
        // The time is always rendered as 24-hour HH:mm in the English locale before
        // AppUtils.formatTime receives it along with flags.
        val timePart = AppUtils.formatTime(flags, selectedTime.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH)))
        binding.txtDateTime.text = "$datePart $timePart"
    }

    private fun localizedDateFormat(date: LocalDate): String {
        val current = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
        // The year is dropped only when the date falls in the device clock's current year, not
        // dateTime's year.
        val sameYear = date.year == LocalDate.now().year
        return when {
            DateFormatUtils.isLanguage("es", current) -> if (sameYear) "d MMM" else "d MMM yyyy"
            DateFormatUtils.isLanguage("it", current) -> if (sameYear) "d MMM" else "d MMM yyyy"
            DateFormatUtils.isLanguage("pt", current) -> if (sameYear) "d 'de' MMM" else "d 'de' MMM 'de' yyyy"
            else -> if (sameYear) "MMM d" else "MMM d, yyyy"
        }
    }

    /**
     * Unstyles the previous chip first, so at most one chip looks selected; reselecting the same
     * view leaves it selected.
     */
    fun select(view: TextView) {
        selectedView?.let { styleUnselected(it) }
        view.setTextColor(accentColor)
        view.setBackgroundResource(R.drawable.postpone_chip_selected)
        selectedView = view
    }

    fun styleUnselected(view: TextView) {
        view.setTextColor(AppUtils.resolveColor(activity, R.color.text_secondary))
        view.setBackgroundResource(R.drawable.postpone_chip)
    }

    companion object {
        // Minutes part of a slider position: 1 and 2 are 5 and 10 minutes, from 3 on quarter-hour steps
        @JvmStatic
        fun minutesFor(i: Int): Long {
            // Worked values: 3 gives 15, 6 gives 0, 7 gives 15 again and 97 gives 45, because (i -
            // 2) % 4 cycles every four positions; 0 and anything above 98 give 0.
            return when (i) {
                in 3..98 -> ((i - 2) % 4) * 15L
                1 -> 5L
                2 -> 10L
                else -> 0L
            }
        }
    }

    // Hours and minutes text for a slider position
    fun formatDuration(i: Int): String {
        var str = ""
        // Hours grow by one every four positions past 2: 6 gives 1, 97 gives 23, 98 gives 24;
        // positions 1 and 2 have no hours.
        val hours = if (i in 3..98) (i - 2) / 4L else 0L
        val min = minutesFor(i)
        val owner = activity
        if (hours > 0) str = owner.getString(R.string.hours_value, hours)
        // Either part may be empty; position 5 has 0 hours and 45 minutes, so only the minutes
        // string is non-empty when joined.
        return DateFormatUtils.join(
            str,
            " ",
            if (min > 0) owner.getString(R.string.minutes_value, min) else ""
        )
    }
}
