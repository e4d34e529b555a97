package app.callbacks

import listeners.ItemActionListener

/** The categories adapter's listener: its rows act on [owner], the categories sheet. */
interface ActionListener : ItemActionListener {
    val owner: Any
}
