/*
 * Load request that carries a key supplied by its caller.
 */
package app.coroutine

class InitialKey(@JvmField val key: Any, size: Int) : LoadRequest(size) {
    override fun getKey(): Any = key
}
