package toggle

/** The listener of a step list's entry row (ImageToggleViewHolder). */
interface ToggleListener {
    /** A new step typed in the entry row at [position]: its [text] and [priority] (null none). */
    fun onSubmit(text: String?, priority: Int?, position: Int)
}
