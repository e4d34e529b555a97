package app.ads

/** App's injector, read once by App.inject (App takes nothing by field injection). */
interface AppEntryPoint

/** MainActivity's injector (it takes nothing by field injection). */
interface ActivityEntryPoint

/** AppWidgetSettingsActivity's injector. */
interface ActivityInjector
