/*
 * Provides a read-only list base whose mutators are final and throw UnsupportedOperationException,
 * so subclasses only supply element access. equals and hashCode follow the usual List contract,
 * comparing elements in order, so instances compare equal to other List implementations with the
 * same contents. Iteration is delegated to CollectionIterator, ReadOnlyListIterator and
 * ReadOnlySubList.
 */
package app.common

import base.CollectionIterator

abstract class ReadOnlyList() : ReadOnlyCollection(),
    MutableList<Any?> {
    /**
     * Final, like the other mutators, so no subclass can make the list writable again.
     */
    final override fun add(
        index: Int,
        element: Any?
    ) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    final override fun addAll(
        index: Int,
        elements: Collection<Any?>
    ): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Equal to any List with the same size and pairwise-equal elements in the same order. Checking
     * size first guarantees otherIterator never runs out before thisIterator does.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false

        val otherAsCollection = other as Collection<*>

        if (size != otherAsCollection.size) return false

        val otherIterator = otherAsCollection.iterator()
        val thisIterator = this.iterator()
        while (thisIterator.hasNext()) {
            val thisValue = thisIterator.next()
            val otherValue = otherIterator.next()
            if (thisValue != otherValue) return false
        }

        return true
    }

    final override fun hashCode(): Int {
        // Follows the java.util.List formula. For [1, 2] it gives 31*1+1 = 32, then 31*32+2 = 994,
        // the same as an ArrayList holding those values.
        var hash = 1
        for (element in this) {
            hash = 31 * hash + (element?.hashCode() ?: 0)
        }

        return hash
    }

    override fun indexOf(element: Any?): Int {
        // Returns the first matching index, or -1 when absent. The comparison uses ==, so null
        // matches a null element.
        for ((index, it) in this.withIndex()) {
            if (it == element) {
                return index
            }
        }

        return -1
    }

    override fun iterator(): MutableIterator<Any?> {
        return CollectionIterator(this, 4)
    }

    override fun lastIndexOf(element: Any?): Int {
        // Walks backward from the end. After previous() returns an element, nextIndex() equals
        // that element's index, so the last match is found first: a match in the final slot of a
        // 3-element list returns 2.
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) return iterator.nextIndex()
        }

        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ReadOnlyListIterator(this, 0)
    }

    final override fun removeAt(index: Int): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    final override operator fun set(
        index: Int,
        element: Any?
    ): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    final override fun subList(
        startIndex: Int,
        endIndex: Int
    ): MutableList<Any?> {
        // The sub-list is a ReadOnlySubList over this list, so it is read-only as well.
        return ReadOnlySubList(this, startIndex, endIndex)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ReadOnlyListIterator(this, index)
    }

    constructor(i: Int) : this()
}
