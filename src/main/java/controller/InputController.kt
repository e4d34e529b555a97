package controller

/** The task sheet's editor row (its draft, chips and callbacks), under the name its chips' callback uses. */
typealias InputController = app.anim.EditorAdapter
