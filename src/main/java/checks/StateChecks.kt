package checks

/** Hilt's state check (dagger.hilt.internal.Preconditions) under the name the app theme screen calls it by. */
object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) =
        dagger.hilt.internal.Preconditions.checkState(expression, message)
}
