/*
 * Shows one editor row for an ItemBuilder draft, caching its binding and holder so each later
 * create call returns the same views. onBindViewHolder copies the draft's icon, strike-through,
 * title and subtitle into the inputs. hasPendingChanges compares the same fields the other way to
 * detect edits. draft, binding and holder are shared with HeaderViewHolder and the listeners it
 * installs.
 */
package app.anim

import app.reminder.ItemBuilder
import app.ui.adapters.CategoryFilterAdapter
import app.daily_tasks.copy.SwitchActionHandler
import app.common.DispatchingFunction
import app.ui.adapters.BaseViewHolder
import app.daily_tasks.databinding.EditorBinding
import app.daily_tasks.copy.SheetActionDispatcher
import app.daily_tasks.copy.TaskBottomSheetHandler
import app.daily_tasks.util.ViewUtils
import app.daily_tasks.util2.AppUtils
import android.view.LayoutInflater
import android.view.ViewGroup

class EditorAdapter(
    val type: Int,
    val callbacks: SheetActionDispatcher,
    val handler: TaskBottomSheetHandler
) : CategoryFilterAdapter() {
    var binding: EditorBinding? = null
    var holder: HeaderViewHolder? = null
    var draft: ItemBuilder? = null
    /**
     * HeaderViewHolder attaches this to the suggestion list; both handlers receive this adapter.
     */
    val delegate = ChipAdapter(
        SwitchActionHandler(this, 10),
        DispatchingFunction(this, 25)
    )

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The binding is created before the holder because HeaderViewHolder's init reads it. If
        // the binding were null there, no views would be wired.
        if (binding == null)
            binding = EditorBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        if (holder == null)
            holder = HeaderViewHolder(this, binding!!.root)
        return holder!!
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holder's item is this adapter, so the draft and binding read below are the shared
        // fields.
        val item = (holder as HeaderViewHolder).item
        val binding = item.binding ?: return
        // Type 2 always uses the priority icon. Other types pick the status icon when the draft's
        // flag is set and the badge otherwise.
        val iconRes = if (item.type == 2) {
            AppUtils.getPriorityIcon(item.draft?.resId)
        } else if (item.draft?.flag == true) {
            AppUtils.getStatusColorRes(item.draft?.resId)
        } else {
            AppUtils.getPriorityBadge(item.draft?.resId)
        }
        binding.underlineButton.setImageResource(iconRes)
        val title = binding.titleInput
        if (item.type != 2) {
            ViewUtils.setStrikeThrough(title, item.draft?.flag == true)
        }
        // Text is written only when it differs from the field's trimmed text, so input that
        // already matches the draft is left untouched.
        if (item.draft?.title != item.binding?.titleInput?.let {
                ViewUtils.getTrimmedTextOrNull(
                    it
                )
            })
            title.setText(item.draft?.title)
        if (item.draft?.subtitle != item.binding?.detailsInput?.let {
                ViewUtils.getTrimmedTextOrNull(
                    it
                )
            })
            binding.detailsInput.setText(item.draft?.subtitle)
    }

    /**
     * This is true when either trimmed input differs from the draft. With no binding, it is true
     * exactly when the draft has a title or subtitle.
     */
    fun hasPendingChanges(): Boolean {
        return draft?.title != binding?.titleInput?.let {
            ViewUtils.getTrimmedTextOrNull(
                it
            )
        } || draft?.subtitle != binding?.detailsInput?.let {
            ViewUtils.getTrimmedTextOrNull(
                it
            )
        }
    }

    // The draft, under the name the task sheet reads it by.
    val task: ItemBuilder? get() = draft
}
