package app.common

import app.daily_tasks.databinding.RepeatFormBindingBase

// Runs one of several no-argument callbacks; kind selects which one, instance is what it works on.
// The kinds whose screens are not in the build yet wait in src/pending/java (same path).
class DispatchingFunction2(val instance: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        val obj = instance
        when (kind) {
            6 -> {
                (obj as RepeatFormBindingBase).editText.clearFocus()
                return Unit
            }
        }
        throw IllegalStateException("DispatchingFunction2 kind $kind is not in the build")
    }
}
