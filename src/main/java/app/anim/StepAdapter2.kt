/*
 * Shows two kinds of MenuRow. StepItem rows, view type 1, get an editable SubStepNoteHolderAlt.
 * Every other row, type 2, gets an ImageToggleViewHolder that binds itself. For a step with a
 * time, a colored time label sits at the start of the EditText. The title is prefixed with enough
 * spaces to clear that label, and the prefix is passed to an IndentTextWatcher. The old watcher is
 * removed before any setText, so recycled holders never run or stack a previous row's watcher.
 */
package app.anim

import app.coroutine.BaseListAdapter
import app.daily_tasks.R
import app.daily_tasks.databinding.BaseEditBinding
import app.daily_tasks.databinding.InputRowBindingBase
import app.daily_tasks.util.ViewUtils
import app.daily_tasks.util2.AppUtils
import app.ui.adapters.BaseViewHolder
import app.daily_tasks.actions.ClickHandler
import app.ui.holders.SubStepNoteHolderAlt
import app.ui.holders.ImageToggleViewHolder
import app.ui.holders.StepEditorActionListener
import app.ui.holders.StepFocusListener
import app.ui.holders.TaskStepClickListener
import app.ui.holders.IndentTextWatcher
import app.ui.holders.TimeGravityUpdater
import app.ui.listeners.KeyboardDismissHandler
import app.ui.steps.StepListener
import app.model.MenuRow
import app.model.StepItem
import android.graphics.Rect
import android.text.InputType
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class StepAdapter2(
    val viewMode: Int,
    val listener: StepListener
) : BaseListAdapter<MenuRow>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(13)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view type comes from getItemViewType, where 1 means a step row.
        return if (viewType == 1) {
            SubStepNoteHolderAlt(
                BaseEditBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), listener, viewMode
            )
        } else {
            // This holder always receives 1, not the adapter's viewMode.
            ImageToggleViewHolder(
                InputRowBindingBase.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), listener, 1
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        if (item is StepItem) {
            // A mismatched holder or a step-less item leaves the row unbound.
            val stepHolder = holder as? SubStepNoteHolderAlt ?: return
            val step = item.step ?: return
            val binding = stepHolder.binding
            val imageFirst = binding.imageFirst
            val finished = step.completed
            val priority = step.priority
            val statusIcon = if (finished) {
                AppUtils.getStatusColorRes(priority)
            } else {
                AppUtils.getPriorityBadge(priority)
            }
            imageFirst.setImageResource(statusIcon)
            val editText = binding.editText
            ViewUtils.setStrikeThrough(editText, finished)
            // The watcher must come off before setText below, or it would react to the text set by
            // code.
            editText.removeTextChangedListener(stepHolder.textWatcher)
            val taskTime = step.time
            if (taskTime != null) {
                val timeStr = AppUtils.formatTime12h(stepHolder.viewType, taskTime)
                var chars = ""
                val bounds = Rect()
                val textPaint = TextPaint()
                // The time is measured with the same 12sp size and font as the label, so the
                // measured width matches what is drawn.
                val timeTextSize =
                    editText.context.resources.getDimensionPixelSize(R.dimen.text_12sp)
                textPaint.textSize = timeTextSize.toFloat()
                val rubikType = AppUtils.loadRubikFont(editText.context, 2)
                textPaint.typeface = rubikType
                textPaint.getTextBounds(timeStr, 0, timeStr?.length ?: 0, bounds)
                val divider = binding.divider
                // This is the label's text width plus an 8 dp gap.
                val totalWidth = bounds.width() + AppUtils.dpToPx(divider.context, 8)
                val label = binding.label
                val space = " "
                val spaceWidth = textPaint.measureText(space)
                chars = space
                // Indent the title with enough spaces to leave room for the time label
                val numSpaces = ceil((totalWidth / spaceWidth).toDouble()).toInt()
                repeat(numSpaces) {
                    chars += space
                }
                editText.setText("$chars${step.title ?: ""}")
                // The caret is placed after the title, past the indent.
                editText.setSelection(editText.text?.length ?: 0)
                binding.frame.visibility = VISIBLE
                val divider2 = binding.divider
                divider2.setBackgroundResource(AppUtils.getPriorityBackground(priority))
                val paddingHorizontal =
                    AppUtils.dpToPx(divider.context, 9)
                val paddingVertical = AppUtils.dpToPx(divider.context, 6)
                // The label background is the text bounds plus 9 dp in width and 6 dp in height.
                // The params are reassigned so the new size is laid out.
                val newWidth = bounds.width() + paddingHorizontal
                val newHeight = bounds.height() + paddingVertical
                divider.layoutParams?.apply {
                    width = newWidth
                    height = newHeight
                }?.let {
                    divider.layoutParams = it
                }
                label.text = timeStr as CharSequence?
                val timeColor = AppUtils.getPriorityColor(editText.context, priority)
                label.setTextColor(timeColor)
                // post runs the gravity update later on the UI thread, after this bind finishes.
                editText.post(
                    TimeGravityUpdater(binding, 1)
                )
                // The prefix is held in a mutable reference so the watcher can read and replace
                // it.
                val watcher = IndentTextWatcher(binding, Ref.ObjectRef<String>().apply {
                    element = chars
                }, 1)
                editText.addTextChangedListener(watcher)
                stepHolder.textWatcher = watcher
            } else {
                editText.setText(step.title)
                val textLength1 = editText.text
                val length1_1 = textLength1?.length ?: 0
                editText.setSelection(length1_1)
                binding.frame.visibility = GONE
            }
            editText.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_FULLSCREEN
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            // The editor, keyboard, focus and click listeners are recreated on each bind,
            // capturing this step and binding.
            val editorActionListener =
                StepEditorActionListener(stepHolder, step, binding, 2)
            editText.setOnEditorActionListener(editorActionListener)
            val keyboardListener = KeyboardDismissHandler(stepHolder, step, binding, 4)
            editText.setOnKeyboardDismissed(keyboardListener)
            val watcher2 = StepFocusListener(stepHolder, step, binding, 2)
            editText.onFocusChangeListener = watcher2
            val clickListener2 = TaskStepClickListener(stepHolder, step, 4)
            binding.trailingButton.setOnClickListener(clickListener2)
            val clickListener = ClickHandler(stepHolder, step, binding, 5)
            binding.imageFirst.setOnClickListener(clickListener)
        } else {
            val linkHolder = holder as? ImageToggleViewHolder ?: return
            linkHolder.bindViews()
        }
    }

    /**
     * Any non-StepItem row, including a null one, is type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is StepItem) 1 else 2
    }
}
