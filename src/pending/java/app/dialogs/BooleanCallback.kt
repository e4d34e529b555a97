package app.dialogs

import T6.l_2

class BooleanCallback(
    val owner: RepeatDialog,
    val kind: Int
) : l_2 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // p1 must be a BooleanArray, or the cast throws ClassCastException.
            0 -> owner.saveSelectedDays(p1 as BooleanArray)
            else -> owner.saveSelectedDays(p1 as BooleanArray)
        }
        return F6.x_2.a
    }
}
