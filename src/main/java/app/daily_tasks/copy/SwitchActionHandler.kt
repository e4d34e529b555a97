package app.daily_tasks.copy

// Two-argument callback whose behaviour is selected by kind; target is the object it acts on. The
// kinds whose screens are not in the build yet wait in src/pending/java (same path).
class SwitchActionHandler(
    val target: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
        }
        return Unit
    }
}
