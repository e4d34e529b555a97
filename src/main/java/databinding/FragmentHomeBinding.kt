package databinding

/** The home screen's binding (fragment_home). */
typealias FragmentHomeBinding = app.daily_tasks.databinding.BaseHomeBinding
