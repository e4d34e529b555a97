/*
 * Wires the editor views once, when EditorAdapter creates its single cached holder. It reads the
 * adapter's binding and does nothing if that binding is null. It attaches the chip list, shows
 * buttons according to the adapter's type and sets up the title keyboard. Every button and input
 * then gets a listener that holds the adapter and a small integer tag, which tells apart views
 * sharing one listener class.
 */
package app.anim

import app.ui.adapters.BaseViewHolder
import app.ui.animation.ListItemAnimator
import app.daily_tasks.copy.ImeDoneListener
import app.daily_tasks.util.ViewUtils
import app.daily_tasks.util2.AppUtils
import android.text.InputType
import android.view.View
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo

class HeaderViewHolder(
    val item: EditorAdapter,
    view: View
) : BaseViewHolder(view) {
    init {
        val binding = item.binding
        if (binding != null) {
            val chipList = binding.suggestionList
            chipList.adapter = item.delegate
            chipList.itemAnimator = ListItemAnimator()
            val linkButton = binding.linkButton
            val undoButton = binding.undoButton
            val boldButton = binding.boldButton
            // Type 3 makes neither undo nor link visible and instead gives the bold button a 4 dp
            // left margin. Other types show undo, and type 2 also shows link.
            if (item.type == 3) {
                val context = boldButton.context
                ViewUtils.setLeftMargin(
                    boldButton, AppUtils.dpToPx(context, 4)
                )
            } else {
                undoButton.visibility = VISIBLE
                if (item.type == 2) {
                    linkButton.visibility = VISIBLE
                }
            }
            val titleInput = binding.titleInput
            // setRawInputType changes only what the keyboard is told. The field keeps its own line
            // handling while the keyboard shows Done and capitalizes sentences.
            titleInput.imeOptions =
                EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_FULLSCREEN
            titleInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            titleInput.setOnEditorActionListener(ImeDoneListener(binding, 3))
            // The title and details share listener classes, told apart by the second argument, 0 or
            // 1.
            val keyboardListener = EditorFocusListener(item, 0)
            titleInput.setOnFocusChangeListener(keyboardListener)
            val focusListener = EditorFocusListener(item, 1)
            val detailsInput = binding.detailsInput
            detailsInput.setOnFocusChangeListener(focusListener)
            // The dismiss listeners use tag 0 for the title and 1 for the details, as the focus
            // listeners do.
            val deactivateListener = EditorDismissListener(item, 0)
            titleInput.setOnKeyboardDismissed(deactivateListener)
            val detailsDeactivateListener = EditorDismissListener(item, 1)
            detailsInput.setOnKeyboardDismissed(detailsDeactivateListener)
            // EditorClickListener tags 0 to 4 each mark a different button.
            // EditorBindingClickListener tags 0 to 2 also receive the binding.
            val undoListener = EditorClickListener(item, 3)
            undoButton.setOnClickListener(undoListener)
            val linkListener = EditorClickListener(item, 4)
            linkButton.setOnClickListener(linkListener)
            val subtitleListener = EditorBindingClickListener(item, binding, 0)
            boldButton.setOnClickListener(subtitleListener)
            val italicListener = EditorBindingClickListener(item, binding, 1)
            binding.italicButton.setOnClickListener(italicListener)
            val underlineListener = EditorClickListener(item, 0)
            binding.underlineButton.setOnClickListener(underlineListener)
            val counterListener = EditorBindingClickListener(item, binding, 2)
            binding.counterText.setOnClickListener(counterListener)
            val menuListener = EditorClickListener(item, 1)
            binding.menuButton.setOnClickListener(menuListener)
            val imageListener = EditorClickListener(item, 2)
            binding.imageButton.setOnClickListener(imageListener)
        }
    }
}
