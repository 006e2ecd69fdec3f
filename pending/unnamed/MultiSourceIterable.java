/*
 * Lazy sequence whose iterator comes from a source chosen by type: an array, an Iterable, a
 * suspending builder function, a ready iterator, or an adapter over this sequence itself.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class MultiSourceIterable implements LazySequence {
    public final int type;
    public final Object source;

    public MultiSourceIterable(Object obj, int i) {
        this.type = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.type) {
            case 0:
                return ViewBinder.arrayIterator((Object[]) this.source);
            case 1:
                return ((Iterable) this.source).iterator();
            case 2:
                Function2 function2 = (Function2) this.source;
                SequenceBuilderIterator builderIterator = new SequenceBuilderIterator();
                builderIterator.nextStep = RealmClassUtils.createCoroutine(builderIterator, builderIterator, function2);
                return builderIterator;
            case 3:
                // Hands back the same stored iterator on every call, so this form can be traversed
                // only once.
                return (Iterator) this.source;
            default:
                return new SequenceIteratorAdapter(this);
        }
    }
}
