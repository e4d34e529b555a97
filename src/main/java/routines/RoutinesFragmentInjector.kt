package routines

/** RoutinesFragment's injector, under the name the screen casts its component to: the fragment component. */
typealias RoutinesFragmentInjector = app.daily_tasks.actions.FragmentComponentEntryPoint
