/*
 * Returns the same shared serializer instance on every call.
 */
package unnamed;

public final class SerializerHolder {
   public final TypeSerializer serializer() {
      return SerializerHolderSerializer.INSTANCE;
   }
}
