package animation

/** The lists' item animator (app.ui.animation.ListItemAnimator) under the name used here. */
typealias TaskAnimator = app.ui.animation.ListItemAnimator
