/*
 * Byte destination taking counted writes from a DataBuffer, with flush, close and a Deadline.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Deadline timeout();

    void write(DataBuffer source, long byteCount);
}
