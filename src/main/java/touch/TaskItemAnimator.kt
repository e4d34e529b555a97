package touch

/** The lists' item animator (app.ui.animation.ListItemAnimator) under the name used here. */
typealias TaskItemAnimator = app.ui.animation.ListItemAnimator
