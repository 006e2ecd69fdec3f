package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Unsafe;

/**
 * An abstract class for the underlying implementations of unsafe memory access.
 */
public abstract class UnsafeMemoryAccessor {
  /**
   * May be null; both capability checks then report false instead of touching it.
   */
  public final Unsafe unsafe;

  public UnsafeMemoryAccessor(Unsafe unsafe) {
    this.unsafe = unsafe;
  }

  public abstract void putByte(Object target, long offset, byte value);

  /**
   * Takes offset before target, the reverse of Unsafe's own order; the call below swaps them back.
   */
  public final int getInt(long offset, Object target) {
    return this.unsafe.getInt(target, offset);
  }

  public final void putInt(Object target, long offset, int value) {
    this.unsafe.putInt(target, offset, value);
  }

  public final long getLong(long offset, Object target) {
    return this.unsafe.getLong(target, offset);
  }

  public final void putLong(long offset, long value, Object target) {
    this.unsafe.putLong(target, offset, value);
  }

  public abstract boolean getBoolean(long offset, Object target);

  public abstract void putBoolean(Object target, long offset, boolean value);

  public abstract float getFloat(long offset, Object target);

  public abstract void putFloat(Object target, long offset, float value);

  public abstract double getDouble(long offset, Object target);

  public abstract void putDouble(Object target, long offset, double value);

  /**
   * Tests whether the platform supports unsafe operations.  Will return false if sun.misc.Unsafe or
   * its appropriate methods could not successfully be loaded.
   */
  public final boolean hasRequiredMethods() {
    // Without an Unsafe instance there is nothing to reflect on, so support is reported as absent.
    if (this.unsafe == null) {
      return false;
    }
    // Any Throwable, not just NoSuchMethodException, counts as missing support; it is logged and
    // false is returned instead of propagating.
    try {
      // Methods required for protobuf unsafe operations.
      Class<? extends Unsafe> clazz = this.unsafe.getClass();
      clazz.getMethod("objectFieldOffset", Field.class);
      clazz.getMethod("arrayBaseOffset", Class.class);
      clazz.getMethod("arrayIndexScale", Class.class);
      clazz.getMethod("getInt", Object.class, long.class);
      clazz.getMethod("putInt", Object.class, long.class, int.class);
      clazz.getMethod("getLong", Object.class, long.class);
      clazz.getMethod("putLong", Object.class, long.class, long.class);
      clazz.getMethod("getObject", Object.class, long.class);
      clazz.getMethod("putObject", Object.class, long.class, Object.class);

    } catch (Throwable e) {
      logMissingMethod(e);
      return false;
    }
    return true;
  }

  /**
   * Tests whether the platform supports adding direct byte buffers to the addressable by unsafe.
   * Returns false in cases where underlying implementations may not support retrieving addressable
   * memory for byte buffers, or where appropriate methods could not successfully be loaded.
   */
  public final boolean hasDirectAddressField() {
    if (unsafe == null) {
      return false;
    }

    Field field;
    try {
      Class<? extends Unsafe> clazz = unsafe.getClass();
      // Methods we need to get the memory address of our byte buffer.
      clazz.getMethod("objectFieldOffset", Field.class);
      clazz.getMethod("getLong", Object.class, long.class);

      // The "effectiveDirectAddress" field is preferred; "address" is only consulted when that
      // field is absent.
      field = getAndroid64DirectAddressField();
      if (field == null) {
        Field addressField = getAndroid32DirectAddressField();
        // The "address" field only counts when it holds a long.
        if (addressField != null && addressField.getType() == long.class) {
          field = addressField;
        }
      }
    } catch (Throwable e) {
      logMissingMethod(e);
      return false;
    }
    return field != null;
  }

  private static Field getAndroid64DirectAddressField() {
    return getField(Buffer.class, "effectiveDirectAddress");
  }

  private static Field getAndroid32DirectAddressField() {
    return getField(Buffer.class, "address");
  }

  /** Logs reason for lack of proper unsafe access. */
  private void logMissingMethod(Throwable t) {
    // Logs under UnsafeSupport's logger name, while the source class reported is the fixed string
    // given here.
    Logger.getLogger(UnsafeSupport.class.getName())
        .logp(
            Level.WARNING,
            "com.google.protobuf.UnsafeUtil",
            "logMissingMethod",
            "platform method missing - proto runtime falling back to safer methods: " + t);
  }

  /** Finds the named field, returns null if not found. */
  private static Field getField(Class<?> clazz, String fieldName) {
    // Stays null on any failure, including SecurityException, so callers only need a null check.
    Field field = null;
    try {
      field = clazz.getDeclaredField(fieldName);
    } catch (Throwable t) {
      // Failed to access the requested field.
    }
    return field;
  }
}
