package databinding

/** The categories sheet's binding (bottom_sheet_categories) under the name the sheet uses. */
typealias CategoryBinding = app.daily_tasks.databinding.SimpleListBinding
