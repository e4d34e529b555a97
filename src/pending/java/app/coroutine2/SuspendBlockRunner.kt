/*
 * Steps a restricted suspend coroutine through two states. The first resume runs block with this
 * runner as its continuation, the second returns the resumed result, and any later resume throws.
 */
package app.coroutine2

import blocks.SuspendBlock
import coroutines.RestrictedSuspendCoroutine
import io.ktor.utils.io.H_2
import results.ErrorReporter

/**
 * Runs [block] on the first resume and returns the result on the second.
 */
internal class SuspendBlockRunner(private val block: SuspendBlock) : RestrictedSuspendCoroutine(H_2.a_3) {

    private var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                // label advances before block runs, so the later resume lands in state 1.
                label = 1;
                ErrorReporter.checkResult(result)
                return  block.invoke(this)
            }
            1 -> {
                label = 2
                ErrorReporter.checkResult(result)
                return result
            }
            else -> {
                throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
}
