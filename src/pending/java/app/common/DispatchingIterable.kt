package app.common

// Iterable whose iterator depends on kind; instance is the source being iterated.
class DispatchingIterable(val instance: Any?, val kind: Int) : Iterable<Any?> {
    /**
     * Each call returns a new iterator over instance.
     */
    override fun iterator(): Iterator<Any?> {
        when (kind) {
            0 -> return (instance as Array<Any?>).iterator()
            // This expects a DispatchingFunction2 whose own instance is an array.
            1 -> return IndexedIterator(((instance as DispatchingFunction2).instance as Array<Any?>).iterator())
            2 -> return SourceIterator(instance as a7.f_2)
            else -> return F6.o_2(instance as w7.x_2)
        }
    }
}
