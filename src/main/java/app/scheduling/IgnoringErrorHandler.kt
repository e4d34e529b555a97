package app.scheduling

/** A continuation's onCancellation handler that ignores the cause (the result that arrives late is dropped). */
object IgnoringErrorHandler {
    @JvmField
    val DEFAULT_INSTANCE: (Throwable) -> Unit = {}

    @JvmField
    val ALTERNATE_INSTANCE: (Throwable) -> Unit = {}
}
