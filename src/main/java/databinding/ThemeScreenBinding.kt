package databinding

/** The app theme screen's binding (layout fragment_app_theme). */
typealias ThemeScreenBinding = app.daily_tasks.databinding.ThemeScreenBindingBase
