package initializers

/** The no-argument callbacks (app.common.DispatchingFunction2) under the name the pending-routines sheet uses. */
typealias FragmentInitializer = app.common.DispatchingFunction2
