package app.common

import app.anim.EditorAdapter

// One callback object whose behaviour is chosen by __kind; __target is the captured receiver. The
// kinds whose screens are not in the build yet wait in src/pending/java (same path).
class DispatchingFunction(val __target: Any?, val __kind: Int) : (Any?) -> Any? {
    override fun invoke(selection: Any?): Any? = when (__kind) {
        25 -> {
            val newViewType = selection as Int
            val binding = __target as EditorAdapter
            val function0 = binding.handler
            // Kinds 1 to 4 clear the date, time, repeat and reminder in that order. The handler
            // fires only when the setter reports a change, and a null draft or any other kind does
            // nothing.
            when (newViewType) {
                1 -> {
                    if (binding.draft?.setDate(null) == true) {
                        function0.invoke(1)
                    }
                }
                2 -> {
                    if (binding.draft?.setTime(null, null, null, null) == true) {
                        function0.invoke(1)
                    }
                }
                3 -> {
                    if (binding.draft?.setRepeat(null, null) == true) {
                        function0.invoke(1)
                    }
                }
                4 -> {
                    if (binding.draft?.setReminder(null) == true) {
                        function0.invoke(1)
                    }
                }
            }
            Unit
        }
        else -> throw IllegalStateException("DispatchingFunction kind $__kind is not in the build")
    }
}
