/*
 * Abstract read-only List built on Kotlin's AbstractCollection. The index-based add, addAll,
 * remove and set all throw UnsupportedOperationException, and iteration goes through
 * ReadOnlyIterator and ReadOnlyListIterator. equals, hashCode, indexOf and lastIndexOf are written
 * only in terms of those iterators and size().
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.AbstractCollection;

public abstract class ReadOnlyList extends AbstractCollection implements List
{
    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }
    
    @Override
    public final ListIterator listIterator(final int n) {
        return new ReadOnlyListIterator(this, n);
    }
    
    @Override
    public final void add(final int i, final Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final boolean addAll(final int i, final Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        final Collection collection = (Collection)o;
        Checks.checkNotNullParameter(collection, "other");
        // Any List of the same size is compared pair by pair in order. The loop returns true once
        // this list runs out and false at the first unequal pair, so [1, 2] equals any List
        // holding 1 then 2.
        if (this.size() == collection.size()) {
            final Iterator iterator = collection.iterator();
            final Iterator iterator2 = this.iterator();
            do {
                if (!iterator2.hasNext()) {
                    return true;
                }
            } while (Checks.areEqual(iterator2.next(), iterator.next()));
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final Iterator iterator = this.iterator();
        int n = 1;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            // Same formula as java.util.List.hashCode, so equal lists hash alike across
            // implementations: an empty list gives 1 and [null] gives 31.
            n = n * 31 + (next != null ? next.hashCode() : 0);
        }
        return n;
    }
    
    @Override
    public int indexOf(final Object o) {
        final Iterator iterator = this.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            if (Checks.areEqual(iterator.next(), o)) {
                return n;
            }
            n++;
        }
        return -1;
    }
    
    @Override
    public final Iterator iterator() {
        return new ReadOnlyIterator(this, 0);
    }
    
    @Override
    public int lastIndexOf(final Object o) {
        final ListIterator listIterator = this.listIterator(this.size());
        while (listIterator.hasPrevious()) {
            if (Checks.areEqual(listIterator.previous(), o)) {
                // After previous(), nextIndex() is the index of the element just returned. In a
                // size-3 list matching only at index 1, previous() yields index 2 and then 1, and
                // 1 is returned.
                return listIterator.nextIndex();
            }
        }
        return -1;
    }
    
    @Override
    public final Object remove(final int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final Object set(final int i, final Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final List subList(final int n, final int n2) {
        return new ReadOnlySubList(this, n, n2);
    }
}
