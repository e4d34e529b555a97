package views

/** Applies an animated value (1 the home day label's scale, 2 and 4 elevation, 3 alpha): MultiTargetUpdateListener. */
typealias AnimationUpdateListener = app.ui.touch.MultiTargetUpdateListener
