package app.ui.animation

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The lists' and pagers' item animator: adds, removes and moves animate; a changed row is rebound in place
 * without the cross-fade, so a row that updates (a checked task, a pager page) doesn't blink.
 */
class ListItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
