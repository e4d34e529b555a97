package listeners

/** A list row's listener: the row's clicks act on [target], the screen holding the list. */
interface ItemActionListener {
    val target: Any
}
