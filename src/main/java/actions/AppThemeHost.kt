package actions

/** Marks the fragment component the app theme screen's injection casts to. */
interface AppThemeHost
