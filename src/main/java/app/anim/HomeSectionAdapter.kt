/*
 * Shows a fixed set of guide pages: four when hasHeader is true, with the language page first, and
 * three otherwise. A view type equals the page index. Without the header, getItemViewType and
 * onBindViewHolder both add one to the position, so positions 0–2 still reach the calendar page
 * and the two task pages. The language page feeds checked changes into a LanguageChangeListener
 * that holds the adapter. The other pages start their animations from global layout listeners that
 * receive a Ref holding themselves.
 */
package app.anim

import app.daily_tasks.R
import app.daily_tasks.databinding.ConstraintBindingBase
import app.daily_tasks.databinding.ImageRowBindingBase2
import app.daily_tasks.databinding.MonthViewBindingBase
import app.daily_tasks.databinding.RadioGroupBindingBase
import app.daily_tasks.views.setStrikeThrough
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewTreeObserver
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.jvm.internal.Ref

class HomeSectionAdapter(
   val hasHeader: Boolean,
   val language: String,
  val listener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val handler = Handler(Looper.getMainLooper())

  override fun getItemCount(): Int {
    // With the header, positions 0–3 map to types 0–3. Without it, positions 0–2 map to types 1–3.
    return if (hasHeader) 4 else 3
  }

  override fun getItemViewType(i: Int): Int {
    return if (hasHeader) i else i + 1
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      0 -> {
        val binding = Y.e_2.S(
          LayoutInflater.from(parent.context), R.layout.list_item_guide_0, parent, false, null
        ) as RadioGroupBindingBase
        LanguageRadioViewHolder(this, binding)
      }

      1 -> {
        val binding = Y.e_2.S(
          LayoutInflater.from(parent.context), R.layout.list_item_guide_1,
          parent, false, null
        ) as MonthViewBindingBase
        CalendarViewHolder(binding)
      }

      2 -> {
        val binding = Y.e_2.S(
          LayoutInflater.from(parent.context), R.layout.list_item_guide_2, parent, false, null
        ) as ConstraintBindingBase
        TaskTwoViewHolder(this, binding)
      }

      3 -> {
        val binding = Y.e_2.S(
          LayoutInflater.from(parent.context), R.layout.list_item_guide_3, parent, false, null
        ) as ImageRowBindingBase2
        TaskThreeViewHolder(this, binding)
      }

      else -> {
        // Only the four types returned by getItemViewType() are valid.
        throw IllegalArgumentException()
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Same shift as getItemViewType(), so a bound position always matches the holder type created for it.
    val pos = if (hasHeader) position else position + 1
    when (pos) {
      0 -> {
        holder as LanguageRadioViewHolder
        val binding = holder.binding
        // Only these four codes are accepted. Any other language value throws as soon as the
        // header page binds.
        val optionId = when (holder.adapter.language) {
          "en" -> R.id.radioOption1
          "it" -> R.id.radioOption2
          "pt" -> R.id.radioOption3
          "es" -> R.id.radioOption4
          else -> throw IllegalArgumentException()
        }
        binding.optionGroup.check(optionId)
        // On a fresh holder the listener is attached after check(), so the initial selection is
        // not reported to it.
        binding.optionGroup.setOnCheckedChangeListener(LanguageChangeListener(holder.adapter))
      }
      1 -> {
        holder as CalendarViewHolder
        val today = LocalDate.now()
        val binding = holder.binding
        // Demo month for today: today is marked, nothing is selected, weeks start on Monday and
        // there are no outside days. The 15 highlighted days are drawn from 1 to 28, a range that
        // fits every month, February included. Repeats are possible, so fewer than 15 distinct
        // days may be highlighted.
        binding.monthView.setState(
          true,
          false,
          0,
          today.lengthOfMonth(),
          today.minusMonths(1).lengthOfMonth(),
          today.dayOfMonth,
          -1,
          DayOfWeek.MONDAY.value,
          today.withDayOfMonth(1).dayOfWeek.value,
          listOf(
            *arrayOf(
              (1..28).random(), (1..28).random(),
              (1..28).random(), (1..28).random(), (1..28).random(),
              (1..28).random(), (1..28).random(), (1..28).random(),
              (1..28).random(), (1..28).random(), (1..28).random(),
              (1..28).random(), (1..28).random(), (1..28).random(),
              (1..28).random()
            )
          )
        )
        val monthView = binding.monthView
        // The listener receives its own reference so it can unregister itself
        val listenerHelper = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
        listenerHelper.element = LayoutAnimationListener(monthView, listenerHelper, binding, 1)
        // The listener waits for the month view's layout pass, and by then the view has been
        // measured.
        monthView.viewTreeObserver.addOnGlobalLayoutListener(listenerHelper.element)
      }
      2 -> {
        holder as TaskTwoViewHolder
        val binding = holder.binding
        val clTask1 = binding.clTask1

        val listenerHelper = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
        // The two task pages build the same kind of listener on clTask1 and differ only in the
        // final argument, 0 here and 1 on the next page.
        listenerHelper.element = SlideInLayoutListener(
          clTask1,
          listenerHelper, binding, holder.target, 0)
        clTask1.viewTreeObserver.addOnGlobalLayoutListener(listenerHelper.element)
      }
      3 -> {
        holder as TaskThreeViewHolder
        val binding = holder.binding
        // The last page shows its first task title struck through before its listener is attached.
        binding.txtTitle1.setStrikeThrough(true)

        val clTask1 = binding.clTask1
        val listenerHelper = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
        listenerHelper.element = SlideInLayoutListener(
          clTask1,
          listenerHelper,
          binding,
          holder.target,
          1)
        clTask1.viewTreeObserver.addOnGlobalLayoutListener(listenerHelper.element)
      }
    }
  }

}
