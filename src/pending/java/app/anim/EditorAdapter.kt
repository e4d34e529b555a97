package app.anim

// The chip list of EditorAdapter (the class is in src/main/java, same path): the draft's details as chips, each
// opening its picker (SwitchActionHandler kind 10) or clearing its value (DispatchingFunction kind 25). Put it back
// in the class (and its wiring in HeaderViewHolder, below) once ChipAdapter and those kinds compile.

import app.common.DispatchingFunction
import app.daily_tasks.copy.SwitchActionHandler
import app.ui.animation.ListItemAnimator

class EditorAdapterChips(editor: EditorAdapter) {
    val delegate = ChipAdapter(
        SwitchActionHandler(editor, 10),
        DispatchingFunction(editor, 25)
    )
}

// HeaderViewHolder's init:
//            val chipList = binding.suggestionList
//            chipList.adapter = item.delegate
//            chipList.itemAnimator = ListItemAnimator()
