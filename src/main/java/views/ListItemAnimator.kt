package views

/** The lists' item animator (app.ui.animation.ListItemAnimator) under the name used here. */
typealias ListItemAnimator = app.ui.animation.ListItemAnimator
