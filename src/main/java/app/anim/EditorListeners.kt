package app.anim

import android.view.View
import app.daily_tasks.databinding.EditorBinding
import app.daily_tasks.util2.AppUtils

// The listeners HeaderViewHolder wires on the task sheet's editor row. The sheet's handler takes
// opcode-1 codes (1 save, 2 done toggle, 3 steps, 4 expand); the dispatcher takes action codes with an anchor
// (5 time, 6 repeat, 7 category, 8 priority, 9 menu).

/** [kind] 0 status icon (done toggle), 1 menu, 2 steps, 3 time (undo button), 4 repeat (link button). */
class EditorClickListener(private val editor: EditorAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> editor.handler(2)
            1 -> editor.callbacks.e(9, view, true)
            2 -> editor.handler(3)
            3 -> editor.callbacks.e(5, view, false)
            else -> editor.callbacks.e(6, view, false)
        }
    }
}

/** [kind] 0 priority (bold button), 1 category (italic button), 2 expands the sheet (counter). */
class EditorBindingClickListener(
    private val editor: EditorAdapter,
    private val binding: EditorBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> editor.callbacks.e(8, binding.boldButton, true)
            1 -> editor.callbacks.e(7, binding.italicButton, true)
            else -> editor.handler(4)
        }
    }
}

/** A field of the row ([kind] 0 title, 1 details) taking focus expands the sheet; leaving it saves edits. */
class EditorFocusListener(private val editor: EditorAdapter, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            editor.handler(4)
        } else if (editor.hasPendingChanges()) {
            editor.handler(1)
        }
    }
}

/** The keyboard closed over a field ([kind] 0 title, 1 details): the field lets go of the focus (and saves). */
class EditorDismissListener(private val editor: EditorAdapter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = editor.binding ?: return
        val field = if (kind == 0) binding.titleInput else binding.detailsInput
        field.clearFocus()
        AppUtils.hideKeyboard(field)
    }
}
