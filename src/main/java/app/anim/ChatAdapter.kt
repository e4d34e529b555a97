/*
 * Shows a paged list of tasks mixed with date separator labels. The class extends BaseListAdapter,
 * but items and counts come from an AsyncPagingDataDiffer. submitList hands PagingData to the
 * differ, and the differ reports changes back to this adapter through AdapterListUpdateCallback.
 * Tasks use the item-detail layout, and every other entry uses the label layout.
 */
package app.anim

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.chat.ChatListener
import app.compat.ColorCompat
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.coroutine.BaseListAdapter
import app.daily_tasks.R
import app.daily_tasks.databinding.ItemDetailBinding2 as ItemDetailBinding
import app.daily_tasks.databinding.LabelBinding
import app.daily_tasks.util.AppUtils
import app.daily_tasks.util2.AppUtils as AppUtils2
import app.model.DateSeparator
import app.model.ListEntry
import app.model.TaskItem
import app.ui.adapters.BaseViewHolder
import app.ui.holders.ActionViewHolder
import app.ui.holders.TaskClickListener
import app.util.DateFormatUtils
import app.util.AppContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class ChatAdapter(
    private val bubbleColor: Int,
    private val tintColor: Int,
    val listener: ChatListener
) : BaseListAdapter<ListEntry>(diffCallback) {

    companion object {
        val diffCallback = DiffCallback(5)
    }

    // The search results arrive paged (AlarmViewModel.listState); this differ presents them, in the
    // fragment's view lifecycle. Rows not loaded yet are blank rows.
    @Suppress("UNCHECKED_CAST")
    private val pagingDiffer = AsyncPagingDataDiffer(diffCallback as DiffUtil.ItemCallback<ListEntry>, AdapterListUpdateCallback(this))

    /**
     * Each call replaces the data shown before. Collection is tied to the fragment's view
     * lifecycle, so the owner's view must exist when this is called.
     */
    fun submitList(data: PagingData<ListEntry>) = pagingDiffer.submitData(listener.owner.viewLifecycleOwner.lifecycle, data)

    override fun getItemCount(): Int = pagingDiffer.itemCount

    val loadStateFlow get() = pagingDiffer.loadStateFlow

    /** Emits each time a new list has been shown (the explorer's "nothing matched" line follows it). */
    val pagesUpdated get() = pagingDiffer.onPagesUpdatedFlow

    /**
     * Reading an item through the differ also tells paging which position is being accessed, which
     * can trigger further page loads. A position that is not loaded yet yields PendingRow.
     */
    public override fun getItem(position: Int): ListEntry = pagingDiffer.getItem(position) ?: PendingRow

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a TaskItem gets type 2 and therefore the label layout.
        return if (getItem(position) is TaskItem) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ActionViewHolder(binding, listener, bubbleColor)
            }

            else -> {
                val binding = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DateSeparatorViewHolder(binding, tintColor)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is DateSeparator -> {
                val separatorHolder = holder as? DateSeparatorViewHolder ?: return
                val bind: LabelBinding = separatorHolder.binding
                val drawable = bind.label.background
                // SRC_IN keeps the background's shape and alpha but replaces its color with the
                // separator tint.
                drawable?.colorFilter = PorterDuffColorFilter(
                    separatorHolder.color,
                    PorterDuff.Mode.SRC_IN
                )
                // Dates arrive as year-month-day strings; any other format makes parse throw.
                val date = LocalDate.parse(item.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                // The first app locale sets the date language, with English when none is set.
                val locale = AppContext.getApplicationLocales().impl.get(0) ?: Locale.ENGLISH
                // Format based on actual year vs current year
                val today = LocalDate.now()
                val isCurrentYear = date.year == today.year
                // The pattern depends on language and year. In English, a date in the current year
                // shows weekday, full month and day, while any other year switches to an
                // abbreviated month plus the year. Spanish, Italian and Portuguese put the day
                // before the month.
                val formatter = when {
                    DateFormatUtils.isLanguage("es", locale) -> {
                        if (isCurrentYear) "E, d MMMM" else "E, d MMM yyyy"
                    }

                    DateFormatUtils.isLanguage("it", locale) -> {
                        if (isCurrentYear) "E d MMMM" else "E d MMM yyyy"
                    }

                    DateFormatUtils.isLanguage("pt", locale) -> {
                        if (isCurrentYear) "E, d 'de' MMMM" else "E, d 'de' MMM 'de' yyyy"
                    }

                    else -> if (isCurrentYear) "E, MMMM d" else "E, MMM d, yyyy"
                }
                val formattedDate = DateTimeFormatter.ofPattern(formatter, locale).format(date)
                bind.label.text = formattedDate
            }

            is TaskItem -> {
                val actionHolder = holder as? ActionViewHolder ?: return
                val bind: ItemDetailBinding = actionHolder.binding
                // A TaskItem without a task leaves the recycled row showing its previous content.
                val task = item.task ?: return
                with(bind) {
                    setItem(task)
                    setDescription(AppUtils.formatTime12h(actionHolder.context, task.time))
                    // With 2 of 5 steps done, the title becomes the progress string formatted with
                    // 2 and 5. With no steps, the title is cleared to null.
                    val total = task.steps
                    val total2 = tertiaryText.context
                    setTitle(if (total >= 1) total2.getString(
                        R.string.progress, task.doneSteps, total
                    ) else null)
                    // When the task has no details, time, category or steps, the title is told to
                    // take the full span.
                    AppUtils2.setFullSpan(
                        txtTitle,
                        task.details == null && task.time == null && task.categoryName == null && total < 1
                    )
                    secondaryText.isVisible = task.details != null
                    leftText.isVisible = task.time != null
                    // This is read after setTitle above, so the progress line is hidden exactly
                    // when no progress text was set.
                    tertiaryText.isVisible = bind.title != null
                    primaryText.isVisible = task.categoryName != null
                    with(primaryText) {
                        // A category color is mapped to a theme attribute and resolved against the
                        // text view's theme; without a category color, the primary color is used.
                        val categoryColor = task.categoryColor?.let {
                            val colorAttr = AppUtils.getCategoryIconRes(it)
                            AppUtils.resolveThemeColor(context, colorAttr!!)
                        } ?: ColorCompat.getColor(context, R.color.rtlColorPrimary)
                        setTextColor(categoryColor)
                        // The start drawable is mutated before tinting so the filter stays on this
                        // view and does not spread to other views that share the same drawable
                        // state.
                        compoundDrawables.getOrNull(0)?.let { icon ->

                            icon.mutate()?.let { mutableIcon ->
                                mutableIcon.colorFilter = PorterDuffColorFilter(
                                    categoryColor,
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                        }
                    }
                    // Completed tasks show a status image chosen by priority; open tasks show the
                    // priority badge.
                    val priority = task.priority
                    val done = task.completed
                    val icon =
                        if (done) AppUtils.getStatusColorRes(priority) else
                            AppUtils.getPriorityBadge(priority)
                    iconImage.setImageResource(icon)
                    AppUtils2.setStrikeThrough(txtTitle, done)
                    // The icon and the whole row get separate listeners, told apart by the last
                    // argument.
                    iconImage.setOnClickListener(TaskClickListener(actionHolder, task, 0))
                    rootLayout.setOnClickListener(TaskClickListener(actionHolder, task, 1))
                    // The long press deletes the task with undo.
                    rootLayout.setOnLongClickListener { listener.onTaskLongClick(task); true }
                }
            }
        }
    }
}
