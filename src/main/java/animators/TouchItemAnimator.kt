package animators

/** The lists' item animator (app.ui.animation.ListItemAnimator) under the name used here. */
typealias TouchItemAnimator = app.ui.animation.ListItemAnimator
