/*
 * Shared supplier whose get returns the value from a supplier built by com.google.common.base.a.b
 * around a new ui3, cast to vi3.
 */
package unnamed;

public final class SingletonSupplier implements nn2 {
   public final nn2 memoizedSupplier = com.google.common.base.a.b(new ui3());
   public static final SingletonSupplier instance = new SingletonSupplier();

   @Override
   public final Object get() {
      return (vi3)this.memoizedSupplier.get();
   }
}
