package app.anim

import app.daily_tasks.databinding.EditableItemBaseBinding

/* The space rows' names (DetailAdapter) for list_item_s_task's views: the title is extraText. */
val EditableItemBaseBinding.txtTitle get() = extraText
val EditableItemBaseBinding.rootLayout get() = root
