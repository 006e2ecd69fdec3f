/*
 * Argument type that stores values of one Serializable class in a Bundle and reads them back. Two
 * instances are equal when they wrap the same class. Default values given as strings are not
 * supported.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public class SerializableType extends ArgumentType {
    public final Class type;

    /**
     * Rejects classes that are not Serializable, and also enum classes. Both cases throw
     * IllegalArgumentException with the class in the message.
     */
    public SerializableType(Class typeClass) {
        super(true);
        if (!Serializable.class.isAssignableFrom(typeClass)) {
            throw new IllegalArgumentException(typeClass + " does not implement Serializable.");
        } else if (typeClass.isEnum()) {
            throw new IllegalArgumentException(typeClass + " is an Enum. You should use EnumType instead.");
        } else {
            this.type = typeClass;
        }
    }

    /**
     * Unlike the other constructor, this one accepts enum classes and passes false to
     * ArgumentType.
     */
    public SerializableType(int flag, Class typeClass) {
        super(false);
        if (!Serializable.class.isAssignableFrom(typeClass)) {
            throw new IllegalArgumentException(typeClass + " does not implement Serializable.");
        } else {
            this.type = typeClass;
        }
    }


    @Override
    public final void putValue(Bundle bundle, String key, Object value) {
        Serializable serializable = (Serializable) value;
        // Class.cast throws ClassCastException when the value is not of type, so a wrong value
        // fails before anything is written. A null value passes and is stored as null.
        this.type.cast(serializable);
        bundle.putSerializable(key, (Serializable) serializable);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
            else if (!(other instanceof SerializableType)) return false;

        return this.type.equals(((SerializableType) other).type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final Object getValue(Bundle bundle, String key) {
        // A missing key returns null.
        return (Serializable) bundle.get(key);
    }

    @Override
    public Serializable getDefaultValue(String value) {
        throw new UnsupportedOperationException("Serializables don't support default values.");
    }

    @Override
    public String getTypeName() {
        // Returns the binary class name; for example, a nested class appears as Outer$Inner.
        return this.type.getName();
    }
}
