package swipe

/** The lists' item animator (app.ui.animation.ListItemAnimator) under the name used here. */
typealias SwipeItemAnimator = app.ui.animation.ListItemAnimator
