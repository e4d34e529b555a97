/*
 * Shows a list of SStepListItem rows in two view types: editable sub-step rows for SStepItem
 * entries and an image-toggle row for every other entry. getItemViewType picks 1 or 2, and
 * onCreateViewHolder inflates the matching holder and gives it the shared SubStepListener.
 * onBindViewHolder fills the views and attaches new listeners that capture the holder, the step
 * and the binding, so a recycled holder always reports the step it currently shows. DiffCallback
 * decides row identity and change detection.
 */
package app.anim

import android.view.LayoutInflater
import android.view.ViewGroup
import app.coroutine.BaseListAdapter
import app.daily_tasks.actions.ClickHandler
import app.daily_tasks.databinding.BaseEditBinding
import app.daily_tasks.databinding.InputRowBindingBase
import app.daily_tasks.util.getPriorityBadge
import app.daily_tasks.util.getStatusColorRes
import app.listeners.SubStepListener
import app.model.SStepItem
import app.model.SStepListItem
import app.ui.adapters.BaseViewHolder
import app.ui.extensions.setStrikeThrough
import app.ui.holders.ImageToggleViewHolder
import app.ui.holders.StepEditorActionListener
import app.ui.holders.StepFocusListener
import app.ui.holders.SubStepNoteHolder
import app.ui.holders.TaskStepClickListener
import app.ui.listeners.KeyboardDismissedListener

class ChecklistAdapter(val listener: SubStepListener) : BaseListAdapter<SStepListItem>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        // If the holder is not the class the item needs, the bind returns without throwing. The
        // classes normally match because getItemViewType and onCreateViewHolder use the same 1/2
        // split.
        when (item) {

            is SStepItem -> {
                val holder = (holder as? SubStepNoteHolder) ?: return

                // When sStep is null, no binding is done for the row.
                item.sStep?.apply {
                    val binding = holder.binding
                    val step = this

                    binding.imgCompletion.apply {
                        // A completed step shows its status resource and an open step shows its
                        // priority badge, both taken from the step's priority.
                        setImageResource(priority.run { if (completed) getStatusColorRes() else getPriorityBadge() })
                    }

                    binding.edtStep.apply {
                        this.setStrikeThrough(completed)
                        setText(title)
                        // Puts the cursor after the last character. setText must run first so this
                        // index is inside the text. A null title gives an empty field and position
                        // 0.
                        setSelection(title?.length ?: 0)
                        imeOptions = 33554438
                        setRawInputType(16385)
                        setOnEditorActionListener(StepEditorActionListener(holder, step, binding, 1))
                    }.setOnKeyboardDismissed(KeyboardDismissedListener(holder, step, binding, 3))
                    binding.edtStep.setOnFocusChangeListener(StepFocusListener(holder, step, binding, 1))

                    binding.imageSecond.setOnClickListener(TaskStepClickListener(holder, step, 3))
                    binding.imgCompletion.setOnClickListener(ClickHandler(holder, step, binding, 4))
                }
            }
            else -> {
                val holder = holder as? ImageToggleViewHolder ?: return

                holder.bindViews()
            }
        }
    }

    /**
     * Returns 1 for SStepItem and 2 for any other entry. onCreateViewHolder builds the toggle row
     * for every value other than 1.
     */
    override fun getItemViewType(position: Int) =
            if (getItem(position) is SStepItem)
                1
            else 2

    companion object {
        val DIFF_CALLBACK = DiffCallback(10)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder = when (viewType) {
            1 -> {
                SubStepNoteHolder(BaseEditBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            }
            else -> {
                ImageToggleViewHolder(InputRowBindingBase.inflate(LayoutInflater.from(parent.context), parent, false), listener, 3)
            }
        }
        return viewHolder
    }
}
