/*
 * No-op Throwable callback; the two shared instances differ only in kind, which invoke never
 * reads.
 */
package app.scheduling

/** Cancellation handler that ignores the cause. */
class IgnoringErrorHandler(
    @Suppress("unused")
    val kind: Int
): (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {}

    companion object {
        @JvmField
        val DEFAULT_INSTANCE: IgnoringErrorHandler = IgnoringErrorHandler(0)

        @JvmField
        val ALTERNATE_INSTANCE: IgnoringErrorHandler = IgnoringErrorHandler(1)
    }
}
