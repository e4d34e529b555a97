package callbacks

import app.callbacks.ActionListener

/** A list's listener bound to the fragment that holds the list; [kind] 22 is the categories sheet's. */
class FragmentCallback(override val owner: Any, val kind: Int) : ActionListener {
    override val target: Any get() = owner
}
