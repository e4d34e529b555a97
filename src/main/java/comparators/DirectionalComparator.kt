/*
 * Compares comparable values in natural or reversed order; any direction other than 0 counts as
 * reverse.
 */
package comparators

class DirectionalComparator(val direction: Int) : Comparator<Comparable<Any>> {
    companion object {
        const val NATURAL_ORDER = 0
        const val REVERSE_ORDER = 1

        val NATURAL = DirectionalComparator(NATURAL_ORDER)
        val REVERSE = DirectionalComparator(REVERSE_ORDER)
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = when (direction) {
        NATURAL_ORDER -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    /**
     * Returns the shared opposite instance instead of wrapping this comparator.
     */
    override fun reversed() = when (direction) {
        NATURAL_ORDER -> REVERSE
        else -> NATURAL
    }
}
