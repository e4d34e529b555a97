package app.common

// One callback object whose behaviour is chosen by __kind; __target is the captured receiver. The
// kinds whose screens are not in the build yet wait in src/pending/java (same path).
class DispatchingFunction(val __target: Any?, val __kind: Int) : (Any?) -> Any? {
    override fun invoke(selection: Any?): Any? = when (__kind) {
        else -> throw IllegalStateException("DispatchingFunction kind $__kind is not in the build")
    }
}
