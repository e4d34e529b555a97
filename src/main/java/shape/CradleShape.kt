package shape

/** The FAB cradle geometry the gesture track is cut around. */
typealias CradleShape = app.model.FabCradleParams
