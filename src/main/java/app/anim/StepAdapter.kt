/*
 * Displays RStepListItem rows as editable step rows for RStepItem entries, or as an image-toggle
 * row for all other entries, using view types 1 and 2. A step with details gets a time label over
 * the start of its edit field. To make room, the text is prefixed with enough spaces to clear the
 * label, and a background badge is sized to fit the label. An IndentTextWatcher receives the
 * shared padding string. Holders are created with the TaskStepListener, and the step holder also
 * receives the style value.
 */
package app.anim

import app.daily_tasks.R
import android.graphics.Rect
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutine.BaseListAdapter
import app.daily_tasks.databinding.BaseEditBinding
import app.daily_tasks.databinding.InputRowBindingBase
import app.daily_tasks.util.dpToPx
import app.daily_tasks.util.formatTime12h
import app.daily_tasks.util.getPriorityBackground
import app.daily_tasks.util.getPriorityColor
import app.daily_tasks.util.getPriorityIcon
import app.daily_tasks.util.loadRubikFont
import app.listeners.TaskStepListener
import app.model.RStepItem
import app.model.RStepListItem
import app.ui.adapters.BaseViewHolder
import app.ui.holders.ImageToggleViewHolder
import app.ui.holders.IndentTextWatcher
import app.ui.holders.StepEditorActionListener
import app.ui.holders.StepFocusListener
import app.ui.holders.StepNoteHolder
import app.ui.holders.TaskStepClickListener
import app.ui.holders.TimeGravityUpdater
import app.ui.listeners.KeyboardDismissedListener
import kotlin.jvm.internal.Ref

class StepAdapter(val style: Int, val listener: TaskStepListener) : BaseListAdapter<RStepListItem>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        when (item) {

            is RStepItem -> {
                val holder = holder as? StepNoteHolder ?: return

                item.rStep?.apply {
                    val binding = holder.binding
                    val step = this

                    binding.imgCompletion.apply {
                        context.dpToPx(20).apply { setPadding(this, this, this, this) }
                        setImageResource(priority.getPriorityIcon())
                    }

                    binding.edtStep.apply {
                        // Removes the watcher left by an earlier bind of this recycled holder.
                        // This keeps watchers from piling up and from reacting to the setText
                        // calls below.
                        removeTextChangedListener(holder.textWatcher)
                        // Without details there is no time label, so the title is set without
                        // padding and the label frame is hidden.
                        if (details == null) {
                            setText(title)
                            setSelection(text?.length ?: 0)
                            binding.frame.visibility = View.GONE
                        } else {
                            // time is the label text, formatted from details by the holder's
                            // viewType.
                            val time = holder.viewType.formatTime12h(details)
                            val rect = Rect()
                            // Measures with a 12sp text size and the font from loadRubikFont(2).
                            // rect receives the pixel bounds of the time text.
                            val paint = TextPaint().apply {
                                textSize =
                                    binding.edtStep.context.resources.getDimensionPixelSize(R.dimen.text_12sp)
                                        .toFloat()
                                typeface = binding.edtStep.context.loadRubikFont(2)
                            }
                            paint.getTextBounds(time, 0, time?.length ?: 0, rect)

                            // Pad the text with spaces so it starts after the time label
                            val sw = rect.width() + binding.divider.context.dpToPx(8)
                            // Width of one space in this paint, used to turn the pixel gap into a
                            // count of spaces.
                            val price = paint.measureText(" ")
                            // A shared holder, so the same padding string object can be passed to
                            // IndentTextWatcher below.
                            val word = Ref.ObjectRef<String>()
                            word.element = " "
                            // Appends ceil(sw / space width) spaces to the starting space.
                            // Example: a 60px label plus an 8dp margin of 16px gives sw 76. With
                            // 5px spaces, ceil(15.2) is 16, so the prefix is 17 spaces.
                            val range = 1..kotlin.math.ceil((sw / price)).toInt()
                            range.forEach { _ ->
                                word.element += " "
                            }
                            // The prefix pushes the title past the label, and the cursor moves to
                            // the end of the whole text.
                            setText(word.element + (title ?: ""))
                            setSelection(text?.length ?: 0)
                            binding.frame.visibility = View.VISIBLE

                            binding.divider.apply {
                                setBackgroundResource(priority.getPriorityBackground())
                                // The badge is 9dp wider and 6dp taller than the time text bounds.
                                // layoutParams is reassigned so the view picks up the new size.
                                var w = rect.width() + context.dpToPx(9)
                                val h = rect.height() + context.dpToPx(6)
                                layoutParams?.let {
                                    it.width = w
                                    it.height = h
                                    layoutParams = it
                                }
                            }
                            binding.label.apply {
                                text = time
                                setTextColor(binding.edtStep.context.getPriorityColor(priority))
                            }
                            // Posted to run on a later pass of the view's message queue, after the
                            // text and sizes set above have been applied.
                            post(TimeGravityUpdater(binding, 0))
                            val watcher = IndentTextWatcher(binding, word, 0)
                            addTextChangedListener(watcher)
                            // Stored so the next bind of this holder can remove it first.
                            holder.textWatcher = watcher
                        }
                        imeOptions = 33554438
                        setRawInputType(16385)
                        setOnEditorActionListener(StepEditorActionListener(holder, step, binding, 0))
                    }.setOnKeyboardDismissed(KeyboardDismissedListener(holder, step, binding, 2))
                    binding.edtStep.setOnFocusChangeListener(StepFocusListener(holder, step, binding, 0))

                    binding.imageSecond.setOnClickListener(TaskStepClickListener(holder, step, 0))
                }
            }
            else -> {
                val holder = holder as? ImageToggleViewHolder ?: return

                holder.bindViews()
            }
        }
    }

    /**
     * Returns 1 for RStepItem and 2 otherwise. onCreateViewHolder builds the toggle row for any
     * value other than 1.
     */
    override fun getItemViewType(position: Int) =
            if (getItem(position) is RStepItem)
                1
            else 2

    companion object {
        val DIFF_CALLBACK = DiffCallback(7)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder = when (viewType) {
            1 -> {
                StepNoteHolder(BaseEditBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener, style)
            }
            else -> {
                ImageToggleViewHolder(InputRowBindingBase.inflate(LayoutInflater.from(parent.context), parent, false), listener, 2)
            }
        }
        return viewHolder
    }
}
