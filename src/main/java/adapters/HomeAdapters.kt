package adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.daily_tasks.R
import app.daily_tasks.ui.MonthView
import app.daily_tasks.util.AppUtils
import home.HomeCallback
import home.HomeItemCallback
import home.WeekItemCallback
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The home month pager: one page per month from January 2000 to December 2099; a tapped day goes to [callback]. */
class MonthAdapter(
    private val compact: Boolean,
    private val dark: Boolean,
    private val backgroundColor: Int,
    private val callback: HomeItemCallback
) : RecyclerView.Adapter<MonthAdapter.Holder>() {

    var weekStart: Int = 1
    var selectedDate: LocalDate = LocalDate.now()

    /** Days holding tasks, by month ("yyyy-MM"). */
    val markedDays = HashMap<String, List<Int>>()

    class Holder(val monthView: MonthView) : RecyclerView.ViewHolder(monthView)

    override fun getItemCount(): Int = 1200

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_month, parent, false) as MonthView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val month = YearMonth.of(2000 + position / 12, position % 12 + 1)
        val today = LocalDate.now()
        holder.monthView.setState(
            compact, dark, backgroundColor, month.lengthOfMonth(), month.minusMonths(1).lengthOfMonth(),
            if (YearMonth.from(selectedDate) == month) selectedDate.dayOfMonth else -1,
            if (YearMonth.from(today) == month) today.dayOfMonth else -1,
            weekStart, month.atDay(1).dayOfWeek.value,
            markedDays[month.format(DateTimeFormatter.ofPattern("yyyy-MM", Locale.ENGLISH))]
        )
        holder.monthView.onDaySelected = { day -> callback.invoke(month.atDay(day)) }
    }
}

/** The week strip: the days of the selected week; [selectedId] is the marked day's epoch day. */
class WeekAdapter(diff: DiffUtil.ItemCallback<LocalDate>?, private val listener: WeekItemCallback) :
    ListAdapter<LocalDate, WeekAdapter.Holder>(diff ?: DAYS) {

    var selectedId: Long? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        val pad = AppUtils.dpToPx(parent.context, 8)
        text.setPadding(pad, pad, pad, pad)
        text.gravity = Gravity.CENTER
        // a seventh of the strip each, once the strip is measured
        val width = if (parent.width > 0) parent.width / 7 else ViewGroup.LayoutParams.WRAP_CONTENT
        text.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = getItem(position)
        holder.text.text = day.format(DateTimeFormatter.ofPattern("E\nd", Locale.getDefault()))
        holder.text.isSelected = day.toEpochDay() == selectedId
        holder.text.alpha = if (holder.text.isSelected) 1f else 0.6f
        holder.text.setOnClickListener { listener.invoke(day) }
    }

    companion object {
        val DAYS = object : DiffUtil.ItemCallback<LocalDate>() {
            override fun areItemsTheSame(oldItem: LocalDate, newItem: LocalDate) = oldItem == newItem
            override fun areContentsTheSame(oldItem: LocalDate, newItem: LocalDate) = oldItem == newItem
        }
    }
}

/** The selected day's tasks: the first commit's DetailItemAdapter (its rows' clicks: app.ui.holders.HomeClickListener). */
typealias TaskAdapter = app.anim.DetailItemAdapter

/** The row above the tasks: how many of the day's tasks are done; a tap goes to [callback]. */
class HeaderAdapter(private val callback: HomeCallback) : RecyclerView.Adapter<HeaderAdapter.Holder>() {

    var done = 0
    var total = 0

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setProgress(done: Int, total: Int) {
        if (this.done == done && this.total == total) return
        this.done = done
        this.total = total
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        val pad = AppUtils.dpToPx(parent.context, 16)
        text.setPadding(pad, pad / 2, pad, pad / 2)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = holder.text.context.getString(R.string.home_progress, done, total)
        holder.text.setOnClickListener { callback.invoke() }
    }
}
