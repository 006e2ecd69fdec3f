/*
 * Node of a lock-free doubly linked list whose links are volatile and changed only through atomic
 * field updaters; a CLOSED marker in the next link reads as null. remove() skips past neighbours
 * the subclass reports as removed, links the nearest live ones together by compare-and-set, and
 * restarts if either neighbour was removed meanwhile.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConcurrentListNode {
   public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConcurrentListNode.class, Object.class, "_next");
   public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConcurrentListNode.class, Object.class, "_prev");
   private volatile Object _next;
   private volatile Object _prev;

   public ConcurrentListNode(ListSegment prev) {
      this._prev = prev;
   }

   public final void clearPrev() {
      PREV_UPDATER.lazySet(this, null);
   }

   // Returns null when there is no next node or the list is closed
   public final ConcurrentListNode getNext() {
      Object next = NEXT_UPDATER.get(this);
      if (next == ListSymbols.CLOSED) {
         return null;
      }
      return (ConcurrentListNode) next;
   }

   public abstract boolean isRemoved();

   // Unlinks this node by joining its nearest live neighbours
   public final void remove() {
      // A node with no next, being the tail or in a closed list, is never unlinked.
      if (this.getNext() == null) {
         return;
      }
      outer:
      while (true) {
         AtomicReferenceFieldUpdater prevUpdater = PREV_UPDATER;
         ConcurrentListNode prev;
         // Walk back past removed nodes to the nearest live predecessor; null means there is none.
         for (prev = (ConcurrentListNode) prevUpdater.get(this); prev != null && prev.isRemoved(); prev = (ConcurrentListNode) prevUpdater.get(prev)) {
         }

         ConcurrentListNode next = this.getNext();
         Intrinsics.checkNotNull(next);
         ConcurrentListNode nextNext;
         // Walk forward past removed nodes, but stop on the last node even if it is removed, since
         // it has no successor to move to.
         for (; next.isRemoved(); next = nextNext) {
            nextNext = next.getNext();
            if (nextNext == null) {
               break;
            }
         }

         while (true) {
            Object oldPrev = prevUpdater.get(next);
            // A null back link stays null; otherwise next is pointed back at the live prev.
            ConcurrentListNode newPrev = (ConcurrentListNode) oldPrev == null ? null : prev;
            do {
               if (prevUpdater.compareAndSet(next, oldPrev, newPrev)) {
                  if (prev != null) {
                     NEXT_UPDATER.set(prev, next);
                  }

                  if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                     continue outer;
                  }

                  return;
               }
            } while (prevUpdater.get(next) == oldPrev);
         }
      }
   }
}
