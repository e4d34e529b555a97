package actions

/** Marks the fragment component the app theme screen's injection casts to (issue 12). */
interface AppThemeHost
