/*
 * Writes typed values under a FieldKey; each write returns a FieldWriter so calls can be chained,
 * and any write may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeBoolean(FieldKey field, boolean value) throws IOException;

    FieldWriter writeDouble(FieldKey field, double value) throws IOException;

    FieldWriter writeInt(FieldKey field, int value) throws IOException;

    FieldWriter writeLong(FieldKey field, long value) throws IOException;

    FieldWriter writeObject(FieldKey field, Object value) throws IOException;
}
