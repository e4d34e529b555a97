package toggle

// issue 7 (session 3)
/** The listener of a step list's entry row (ImageToggleViewHolder). */
interface ToggleListener
