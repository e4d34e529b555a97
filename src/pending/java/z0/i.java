/*
 * Iterates over the entries held in the owner's field d, walking indexes 0 up to g() - 1 and
 * returning each entry from h(index). Field a is the current index and starts at -1. Field b
 * records whether next() has run since the last remove(), so remove() is allowed only once per
 * next().
 */
package z0;

import i3.m_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import s.l_2;

import w0.x_2;

public final class i implements Iterator, U6.a_2 {
    public boolean b;
    public final m_2 c;
    public int a;

    public i(final m_2 owner) {
        this.c = owner;
        this.a = -1;
    }

    @Override
    public final boolean hasNext() {
        // With a = -1 and g() = 3, hasNext holds for a = -1, 0 and 1 and fails at a = 2.
        return this.a + 1 < ((l_2) this.c.d).g();
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        this.b = true;
        return (x_2) ((l_2) this.c.d).h(++this.a);
    }

    @Override
    public final void remove() {
        if (!this.b) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        final l_2 nodes = (l_2) this.c.d;
        ((x_2) nodes.h(this.a)).c = null;
        int index = this.a;
        final Object[] values = nodes.c;
        final Object current = values[index];
        final Object deleted = s.i.b;
        // mark the slot as deleted and let the container compact later
        if (current != deleted) {
            values[index] = deleted;
            nodes.a = true;
        }
        // Stepping a back means the following next() asks h() for the same index again.
        index--;
        this.a = index;
        this.b = false;
    }
}
