package app.ui.adapters

/** The lists' item animator (app.ui.animation.ListItemAnimator) under the name used here. */
typealias ItemTouchCallback = app.ui.animation.ListItemAnimator
