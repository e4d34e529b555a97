package databinding

/** The category filter sheet's binding (bottom_sheet_category_filter), under the name the sheet uses. */
typealias CategoryFilterBinding = app.daily_tasks.databinding.ListBinding
