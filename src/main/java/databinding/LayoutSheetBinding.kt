package databinding

/** The task sheet's binding (layout bottom_sheet_task), under the name the sheet uses. */
typealias LayoutSheetBinding = app.daily_tasks.databinding.AbstractRecyclerBinding
