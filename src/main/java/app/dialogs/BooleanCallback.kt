/*
 * Passes its argument, cast to BooleanArray, to owner.saveSelectedDays for every kind, then
 * returns Unit.
 */
package app.dialogs

class BooleanCallback(
    val owner: RepeatDialog,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> owner.saveSelectedDays(p1 as BooleanArray)
            else -> owner.saveSelectedDays(p1 as BooleanArray)
        }
        return Unit
    }
}
