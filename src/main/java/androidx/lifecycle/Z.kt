package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** LifecycleOwner.lifecycleScope under its short name: `Z.e(owner).a(block)` launches block in the owner's scope. */
class Z private constructor(private val scope: LifecycleCoroutineScope) {

    fun a(block: suspend (CoroutineScope) -> Unit): Job = scope.launch { block(this) }

    companion object {
        @JvmStatic
        fun e(owner: LifecycleOwner): Z = Z(owner.lifecycleScope)
    }
}
