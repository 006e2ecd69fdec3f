/*
 * Stores an array of one Serializable class in a Bundle and reads it back. The constructor rejects
 * classes that are not Serializable and looks up the matching array class by its JVM name.
 * componentType holds that array class, not the element class. Reads cast the stored value to
 * Serializable[]. Writes check the array against the array class before putSerializable. Equality
 * and hashing depend only on that class, and default values are refused.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class SerializableArrayType extends BundleType {
   public final Class componentType;

   public SerializableArrayType(Class type) {
      super(true);
      if (!Serializable.class.isAssignableFrom(type)) {
         throw new IllegalArgumentException(type + " does not implement Serializable.");
      }

      Class arrayType;
      try {
         // For a class named com.example.Item the name built is "[Lcom.example.Item;", which is
         // the JVM name of Item[].
         arrayType = Class.forName("[L" + type.getName() + ";");
      } catch (ClassNotFoundException e) {
         throw new RuntimeException(e);
      }

      this.componentType = arrayType;
   }

   @Override
   public final Object readValue(Bundle bundle, String key) {
      return (Serializable[])bundle.get(key);
   }

   @Override
   public final String getTypeName() {
      return this.componentType.getName();
   }

   @Override
   public final Object getDefaultValue(String key) {
      throw new UnsupportedOperationException("Arrays don't support default values.");
   }

   @Override
   public final void writeValue(Bundle bundle, String key, Object value) {
      Serializable[] cast = (Serializable[])value;
      // Class.cast throws ClassCastException when the array is not an instance of the expected
      // array class, so a wrong element type fails before anything is written.
      this.componentType.cast(cast);
      bundle.putSerializable(key, cast);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && SerializableArrayType.class == other.getClass()) {
         SerializableArrayType that = (SerializableArrayType)other;
         return this.componentType.equals(that.componentType);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.componentType.hashCode();
   }
}
