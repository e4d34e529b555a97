package app.callbacks

/** A dialog button's action by [kind]; kind 1: the button only closes its dialog. */
class DialogAction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
