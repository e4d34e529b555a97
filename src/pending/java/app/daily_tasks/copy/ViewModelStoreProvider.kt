/*
 * Calls f() on the lazy value for the even kinds from 0 to 28, and d() for every other kind, odd
 * or outside that range.
 */
package app.daily_tasks.copy

class ViewModelStoreProvider(private val lazyOwner: Lazy<w0.k_2>, private val kind: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        return when (this.kind) {
            12, 14, 16, 18, 20, 22, 24, 26, 28, 0, 2, 4, 6, 8, 10 -> lazyOwner.value.f()
            else -> lazyOwner.value.d()
        }
    }
}
